/*
 * Loads one category's article list. The base list presenter requests the article list url with
 * the stored category id sent as module_id, parses the reply as InformationResult and passes the
 * whole result to the view.
 */
package com.raldedor.jiebao.modules.train.information.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.train.information.InformationResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 资讯分类列表
 *
 */
public class InformationListPresenter extends InformationListContract.AbstractPresenter {

    /**
     * Set by the activity before the first refresh; null until then.
     */
    public String informationId;

    public InformationListPresenter(InformationListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getArticleListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return InformationResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean fromHttp) {
        mView.showResult((InformationResult) result);
    }

    @Override
    public void setInformationId(String informationId) {
        this.informationId = informationId;
    }

    @Override
    public Map<String, String> getExtraParams(String action, boolean more) {
        // A new map is built for each request, so a changed id is picked up on the next load.
        // action and more are not used, so every page sends the same module_id.
        HashMap<String, String> map = new HashMap<>();
        map.put("module_id", informationId);
        return map;
    }
}
