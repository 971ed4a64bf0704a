/*
 * Loads the invited-people list from the auth list URL and forwards each parsed page's items to
 * the view. Deletes go through a separate network model. getExtraParams adds module_id to each
 * request. A delete remembers its row position in pendingDeletePosition until onRequestSuccess
 * reports it to the view and resets it to -1, so only one delete can be tracked at a time.
 */
package com.raldedor.jiebao.modules.increase.tab;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class IncreaseTabPresenter extends IncreaseTabContract.AbstractPresenter {

    public String moduleId;

    public IncreaseTabPresenter(IncreaseTabContract.View view) {
        super(view);
    }

    /**
     * -1 means no delete is waiting for a response.
     */
    public int pendingDeletePosition = -1;

    /**
     * Used only for deletes; it parses plain ZJBaseResult responses and reports back to this
     * presenter through onRequestSuccess.
     */
    public ZJNetworkModel deleteModel = new ZJNetworkModel(ZJBaseResult.class);

    @Override
    public String getUrl() {
        return NetworkConfig.getAuthListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return IncreaseTabResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefresh) {
        IncreaseTabResult iResult = (IncreaseTabResult) result;

        // Passes the page's element list, which may be null, to showItems; isRefresh is not
        // consulted here.
        mView.showItems(iResult.getElements());
    }

    @Override
    public void deleteItem(String telphone, int position) {
        // Stored before the request is sent, because the response callback carries no position of
        // its own.
        pendingDeletePosition = position;

        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getIncreaseDelUrl());
        request.addParam("mobile", telphone);

        deleteModel.sendRequest(request, this);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isReq) {
        // Adds module_id using the value last passed to setModuleId.
        Map<String, String> params = new HashMap<>();
        params.put("module_id", moduleId);

        return params;
    }

    @Override
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult model) {
        // Reports the remembered position to the view, then resets it to -1 to mark that no delete
        // is pending.
        mView.onItemDeleted(pendingDeletePosition);

        pendingDeletePosition = -1;
    }


}
