/*
 * Presenter for the profile screen. loadProfile and updateField each build a request and send it
 * through their own network model, with this presenter as the callback. Because both models report
 * back to the same onRequestSuccess, that method tells the responses apart by comparing the
 * request URL with the two endpoints. It hands the Account data to the view's showProfile or
 * onUpdateSuccess.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

import android.text.TextUtils;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MyProfilePresenter extends MyProfileCountract.AbstractPresenter {

    public ZJNetworkModel userInfoModel = new ZJNetworkModel<Account>(Account.class);
    public ZJNetworkModel updateInfoModel = new ZJNetworkModel<Account>(Account.class);

    public MyProfilePresenter(MyProfileCountract.View view) {
        super(view);
    }

    @Override
    public void updateField(String key, String value) {
        ZJNetworkRequest updateRest = ZJNetworkRequest.create(NetworkConfig.getUserUpdataInfo());
        // If the key or the value is empty, the update request is still sent, only without that
        // parameter.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            updateRest.addParam(key, value);
        }
        updateInfoModel.sendRequest(updateRest, this);
    }

    @Override
    public void loadProfile(String mid) {
        ZJNetworkRequest loadConfigRest = ZJNetworkRequest.create(NetworkConfig.getUserInfo());
        loadConfigRest.addParam("mid", mid);
        // Profile loads show no loading indicator. Updates keep the request's default loading
        // style.
        loadConfigRest.setLoadingStyle(MDFLoadingStyle.None);
        userInfoModel.sendRequest(loadConfigRest, this);
    }

    @Override
    public boolean onDataError(String tag, int code, String msg, ZJBaseResult result, boolean fromCache) {
        return super.onDataError(tag, code, msg, result, fromCache);
    }

    @Override
    public boolean onNetworkError(String tag, int code, String msg, boolean fromCache) {
        return super.onNetworkError(tag, code, msg, fromCache);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult data) {
        // A response whose URL matches neither endpoint is ignored.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserInfo())) {
            Account resp = (Account) data;
            mView.showProfile( resp.data);
        }else if(NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserUpdataInfo())){
            Account resp = (Account) data;
            mView.onUpdateSuccess(resp.data); //刷新信息
        }
    }
}
