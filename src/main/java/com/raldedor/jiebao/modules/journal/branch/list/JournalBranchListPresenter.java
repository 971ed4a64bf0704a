/*
 * Loads the branch journal list for one date and reports logs as read. getUrl, getResultClass and
 * getExtraParams describe the list request. bindResult forwards each parsed result to the view
 * unchanged. markAsRead sends a separate request through readModel, passing this presenter along
 * with it.
 */
package com.raldedor.jiebao.modules.journal.branch.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class JournalBranchListPresenter extends JournalBranchListContract.AbstractPresenter {
    public String date;
    public JournalBranchListPresenter(JournalBranchListContract.View mView) {
        super(mView);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getJournalBranchDetailListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return JournalBranchListResult.class;
    }

    /**
     * Kept apart from list loading and typed for an empty result; it only carries the log_id read
     * request.
     */
    public ZJNetworkModel readModel = new ZJNetworkModel<>(ZJEmptyResult.class);
    @Override
    public void markAsRead(String log_id) {
        ZJNetworkRequest mRequest = ZJNetworkRequest.create(NetworkConfig.getJournalReadUrl());
        mRequest.addParam("log_id", log_id);
        readModel.sendRequest(mRequest, this);
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean publish) {
        // The cast relies on getResultClass returning JournalBranchListResult; the publish flag is
        // not used.
        JournalBranchListResult mResult = (JournalBranchListResult) result;
        mView.showData(mResult);
    }


    @Override
    public Map<String, String> getExtraParams(String lastId, boolean isPullUp) {
        // Only the date is sent; lastId and isPullUp are not used here, and a null date is stored
        // as a null value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("date",date);
        return map;
    }

    @Override
    public void setDate(String date) {
        this.date = date;
    }
}
