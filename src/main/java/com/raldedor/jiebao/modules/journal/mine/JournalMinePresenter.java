/*
 * Drives the user's journal list: the base list presenter loads pages from the log self-list URL
 * into JournalMineResult, and bindResult passes the rows to showItems. loadSubmitStatus sends a
 * separate request through submitModel with this presenter as callback, and its result reaches the
 * header through showSubmitStatus. Network and data errors also reset the header by passing null,
 * before the base handling decides the return value.
 */
package com.raldedor.jiebao.modules.journal.mine;

import com.app.model.protocol.APPExtendResult;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class JournalMinePresenter extends JournalMineContract.AbstractPresenter {

    public ZJNetworkModel submitModel = new ZJNetworkModel<>(JournalMineSubmitResult.class);

    public JournalMinePresenter(JournalMineContract.View listView) {
        super(listView);
    }

    @Override
    public Map<String, String> getExtraParams(String uuid, boolean shouldInitParam) {
        return null;
    }

    @Override
    public boolean onNetworkError(String netType, int operation, String charge, boolean isNotify) {
        mView.showSubmitStatus(null);
        return super.onNetworkError(netType, operation, charge, isNotify);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getLogSelfListUrl();
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest pRequest, ZJBaseResult pResult) {
        super.onRequestSuccess(pRequest, pResult);
        // Runs after the base handling; the cast matches the class submitModel was built with.
        mView.showSubmitStatus((JournalMineSubmitResult) pResult);
    }

    @Override
    public boolean handleDataError(String netType, int operation, String charge, APPExtendResult result, boolean isNotify) {
        mView.showSubmitStatus(null);
        return super.handleDataError(netType, operation, charge, result, isNotify);
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return JournalMineResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest pRequest, ZJBaseListResult pResult, boolean isFirst) {
        // getElements returns null when the page has no data, which showItems treats as an empty
        // list.
        mView.showItems(((JournalMineResult) pResult).getElements());
    }

    @Override
    public void loadSubmitStatus() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getLogIfSubmitUrl());
        submitModel.sendRequest(request, this);
    }
}
