/*
 * Supplies the list presenter with the catalog URL, the result class and a module_id parameter.
 * Each bound result is forwarded to the view's showCatalog.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 头条-目录
 */
public class NewsCatalogPresenter extends NewsCatalogContract.AbstractPresenter {
    /**
     * Set by the fragment before its refresh. While it is null, getExtraParams puts a null value
     * under module_id.
     */
    public String moduleId;

    public NewsCatalogPresenter(NewsCatalogContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getNewsCatalogListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return NewsCatalogResult.class;
    }

    @Override
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void bindResult(ZJNetworkRequest requestInfo, ZJBaseListResult result, boolean isLoadMore) {
        // isLoadMore is not checked, so each result goes whole to the view, which replaces the
        // adapter's list with it.
        mView.showCatalog((NewsCatalogResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String tag, boolean isLoadMore) {
        Map<String, String> params = new HashMap<>();
        params.put("module_id", moduleId);
        return params;
    }
}
