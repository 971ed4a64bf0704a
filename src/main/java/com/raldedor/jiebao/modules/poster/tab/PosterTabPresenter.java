/*
 * Loads posters from the poster list URL, parses them as PosterTabResult and hands the elements to
 * the view. The module id set by the fragment is sent with each request as module_id.
 */
package com.raldedor.jiebao.modules.poster.tab;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class PosterTabPresenter extends PosterTabContract.AbstractPresenter {

    public PosterTabPresenter(PosterTabContract.View view) {
        super(view);
    }

    private String moduleId;

    @Override
    public String getRequestPath() {
        return NetworkConfig.getPosterListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return PosterTabResult.class;
    }

    @Override
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void applyResult(ZJNetworkRequest request, ZJBaseListResult data, boolean loadMore) {
        PosterTabResult result = (PosterTabResult) data;
        // Passes the elements as they are, possibly null, and does the same for load-more;
        // showItems turns null into an empty list.
        mView.showItems(result.getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String page, boolean loadMore) {
        Map<String, String> map = new HashMap<String, String>();
        // Null until setModuleId runs, which is why the fragment sets it before its first refresh.
        map.put("module_id", moduleId);
        return map;
    }
}
