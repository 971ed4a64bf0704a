/*
 * Backs the collect list screen: the inherited paging logic fetches pages from the collect list
 * URL and parses each reply as CollectListResult, and bindResult hands the items to the view.
 * Deletion is a separate request on its own network model, and onRequestSuccess tells the two
 * requests apart by URL so that only a finished delete reaches onDeleteSuccess.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

/**
 * Presenter for the collect list. The base class pages the list through getUrl and getResultClass,
 * and deletions go through deleteModel.
 */
public class CollectListPresenter extends CollectListCountract.AbstractPresenter {
    public ZJNetworkModel deleteModel = new ZJNetworkModel(ZJBaseResult.class);

    public CollectListPresenter(CollectListCountract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getCollectListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return CollectListResult.class;
    }

    @Override
    public void deleteCollects(String collectids) {
        ZJNetworkRequest deleteCollectRequest = ZJNetworkRequest.create(NetworkConfig.getCollectDelUrl());
        // The whole collectids string goes out as the single "ids" parameter; nothing here splits
        // or checks it.
        deleteCollectRequest.addParam("ids", collectids);
        deleteModel.sendRequest(deleteCollectRequest, this);
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult zjBaseListResult, boolean isLoadMore) {
        // The cast holds because getResultClass names CollectListResult as the parse type;
        // isLoadMore is not consulted.
        CollectListResult result = (CollectListResult) zjBaseListResult;
        mView.showList(result.getElements());
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCollectDelUrl())) {
            mView.onDeleteSuccess();
        }
    }

    @Override
    public Map<String, String> getExtraParams(String s, boolean b) {
        return null;
    }
}
