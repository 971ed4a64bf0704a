/*
 * Fetches the classroom list for one module and hands each parsed result to the view.
 */
package com.raldedor.jiebao.modules.train.classroom.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class ClassRoomListPresenter extends ClassRoomListContract.AbstractPresenter {
    public String moduleId;

    public ClassRoomListPresenter(ClassRoomListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getClassRoomListUrl();
    }

    @Override
    public Map<String, String> getExtraParams(String sortType, boolean isPullRefresh) {
        // Only module_id is sent; the sort type and the pull-refresh flag do not change the
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("module_id", moduleId);
        return map;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isPullRefresh) {
        // The cast matches the class that getResultClass reports for parsing.
        mView.showResult((ClassRoomListResult) result);
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ClassRoomListResult.class;
    }

    @Override
    public void setModuleId(String moduleId) {
        // Kept for getExtraParams; the activity calls this from initViews.
        this.moduleId = moduleId;
    }
}
