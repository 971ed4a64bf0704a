/*
 * Sends one clock-in submission to the server and passes the reply to the view. submit puts its
 * six arguments into a request for the check-work URL as named parameters. networkModel then sends
 * it with this presenter as the callback, and onRequestSuccess hands the result to the view. Only
 * the success callback is overridden here.
 */
package com.raldedor.jiebao.modules.daka;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CheckWorkPresenter extends CheckWorkContract.AbstractPresenter {

    public CheckWorkPresenter(CheckWorkContract.View mView) {
        super(mView);
    }

    /**
     * Built for CheckWorkResult, which is why onRequestSuccess can cast the result to that type.
     */
    public ZJNetworkModel networkModel = new ZJNetworkModel<>(CheckWorkResult.class);

    @Override
    public void submit(String address, String longitude, String latitude, String realLongitude, String realLatitude, String desc) {
        ZJNetworkRequest mRequest = ZJNetworkRequest.create(NetworkConfig.getCheckWorkUrl());
        mRequest.addParam("address", address);
        mRequest.addParam("longitude", longitude);
        mRequest.addParam("latitude", latitude);
        // real_longitude and real_latitude are sent as their own parameters, separate from
        // longitude and latitude, so the server receives both pairs.
        mRequest.addParam("real_longitude", realLongitude);
        mRequest.addParam("real_latitude", realLatitude);
        mRequest.addParam("desc", desc);
        networkModel.sendRequest(mRequest, CheckWorkPresenter.this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        mView.showResult((CheckWorkResult) result);
    }
}
