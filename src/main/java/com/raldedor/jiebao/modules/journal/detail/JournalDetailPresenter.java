/*
 * Loads one journal entry for the detail view. fetchDetail sends a request for the journal detail
 * URL through detailModel, passing the id as log_id. onRequestSuccess hands the parsed result to
 * the view's showDetail.
 */
package com.raldedor.jiebao.modules.journal.detail;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class JournalDetailPresenter extends JournalDetailContract.AbstractPresenter {

    public ZJNetworkModel detailModel = new ZJNetworkModel<>(JournalDetailResult.class);

    public JournalDetailPresenter(JournalDetailContract.View view) {
        super(view);
    }


    @Override
    public void fetchDetail(String journal_id) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getJournalDetailUrl());
        request.addParam("log_id", journal_id);
        detailModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // The cast matches the class detailModel was built with.
        mView.showDetail((JournalDetailResult) result);
    }
}
