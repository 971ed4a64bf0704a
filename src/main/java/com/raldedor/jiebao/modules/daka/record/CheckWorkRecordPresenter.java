/*
 * Loads check-in records from the server for a whole month or a single day and hands the parsed
 * results to the view. Each load method builds a request with its own URL and parameters, turns
 * off the loading indicator, and sends it through its own model with this presenter as the
 * callback. onRequestSuccess then tells the two replies apart by request URL and casts the result
 * to the class that model was built with.
 */
package com.raldedor.jiebao.modules.daka.record;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CheckWorkRecordPresenter extends CheckWorkRecordContract.AbstractPresenter {
    /**
     * The result class given to each model decides what onRequestSuccess may cast to, so month and
     * day requests must keep separate models.
     */
    public ZJNetworkModel monthRecordModel = new ZJNetworkModel(CheckWorkMonthRecordResult.class);
    public ZJNetworkModel dayRecordModel = new ZJNetworkModel(CheckWorkRecordResult.class);

    public CheckWorkRecordPresenter(CheckWorkRecordContract.View view) {
        super(view);
    }

    @Override
    public void loadMonthRecords(String year, String month) {
        ZJNetworkRequest req = ZJNetworkRequest.create(NetworkConfig.getCheckWorkRecordByMonthUrl());
        req.addParam("year",year);
        req.addParam("month",month);
        req.setLoadingStyle(MDFLoadingStyle.None);
        this.monthRecordModel.sendRequest(req,this);
    }

    @Override
    public void loadDayRecord(String date) {
        ZJNetworkRequest req = ZJNetworkRequest.create(NetworkConfig.getCheckWorkRecordByDayUrl());
        req.setLoadingStyle(MDFLoadingStyle.None);
        req.addParam("date",date);
        this.dayRecordModel.sendRequest(req,this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest req, ZJBaseResult baseResult) {
        // If the two configured URLs were ever equal, every reply would take the month branch.
        if(req.getUrl().equals(NetworkConfig.getCheckWorkRecordByMonthUrl())){
            this.mView.showMonthRecords((CheckWorkMonthRecordResult)baseResult);
        }else if(req.getUrl().equals(NetworkConfig.getCheckWorkRecordByDayUrl())){
            this.mView.showRecords((CheckWorkRecordResult)baseResult);
        }
    }
}
