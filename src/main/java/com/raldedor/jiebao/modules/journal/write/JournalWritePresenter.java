/*
 * Sends the journal text and date as one network request and tells the view once the request
 * succeeds.
 */
package com.raldedor.jiebao.modules.journal.write;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class JournalWritePresenter extends JournalWriteContract.AbstractPresenter {

    public ZJNetworkModel submitModel = new ZJNetworkModel<>(ZJEmptyResult.class);

    public JournalWritePresenter(JournalWriteContract.View view) {
        super(view);
    }

    @Override
    public void submitJournal(String text, String date) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getSubmitJournalUrl());
        request.addParam("content", text);
        request.addParam("date", date);
        // Passing this as the listener routes the reply, parsed as ZJEmptyResult, to
        // onRequestSuccess below.
        submitModel.sendRequest(request, this);
    }


    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Ignores the result body and notifies the view, which then sets its result code and
        // closes.
        mView.onSubmitSuccess();
    }
}
