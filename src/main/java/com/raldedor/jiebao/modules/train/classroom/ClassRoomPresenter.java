/*
 * Supplies the classroom endpoint, the result type and the result callback to the base list
 * presenter. Responses are cast to ClassRoomResult and passed to the view.
 */
package com.raldedor.jiebao.modules.train.classroom;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class ClassRoomPresenter extends ClassRoomContract.AbstractPresenter {

    public ClassRoomPresenter(ClassRoomContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getClassRoomIndexUrl();
    }

    @Override
    public Map<String, String> getExtraParams(String lastId, boolean refresh) {
        // Adds no extra query parameters for either a refresh or a later page.
        return null;
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ClassRoomResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult baseListResult, boolean isRefresh) {
        // isRefresh is not used, and setItems replaces the adapter's list, so each response
        // replaces the rows shown.
        mView.showResult((ClassRoomResult) baseListResult);
    }
}
