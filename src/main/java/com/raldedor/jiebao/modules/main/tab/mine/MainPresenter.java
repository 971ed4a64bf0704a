/*
 * Fetches the data behind the personal page tab and routes each response to the matching view
 * method. Each request method builds a ZJNetworkRequest from a NetworkConfig URL and sends it
 * through its own ZJNetworkModel with this presenter as callback. onRequestSuccess tells responses
 * apart by comparing the request URL with each known API path, then casts the result to the type
 * that model parses. The user-info, V2, message and WangXiao requests set no loading style, while
 * commission and navigation keep the default.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.bean.entity.AccountV2;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class MainPresenter extends MainContract.AbstractPresenter {

    /**
     * Each request kind uses its own model; three of them parse MineResult.
     */
    public ZJNetworkModel<Account> userInfoModel = new ZJNetworkModel<>(Account.class);
    public ZJNetworkModel<MineResult> mMessageModel = new ZJNetworkModel<>(MineResult.class);
    public ZJNetworkModel<MineResult> wangXiaoIncomeModel = new ZJNetworkModel<>(MineResult.class);
    public ZJNetworkModel<MineResult> commissionModel = new ZJNetworkModel<>(MineResult.class);

    public ZJNetworkModel<AccountV2> userInfoV2Model = new ZJNetworkModel<>(AccountV2.class);

    public ZJNetworkModel<MyNavResult> myNavModel = new ZJNetworkModel<>(MyNavResult.class);

    public MainPresenter(MainContract.View view) {
        super(view);
    }

    @Override
    public void requestCommission() {

        String api = NetworkConfig.getCommissionUrl();
        ZJNetworkRequest request = ZJNetworkRequest.create(api);
        commissionModel.sendRequest(request, this);
    }

    @Override
    public void requestMyNav() {
        String api = NetworkConfig.getMyNav();
        ZJNetworkRequest request = ZJNetworkRequest.create(api);
        myNavModel.sendRequest(request, this);
    }

    @Override
    public void requestWangXiaoIncome() {
        String api = NetworkConfig.getWangXiaoIncome();
        ZJNetworkRequest request = ZJNetworkRequest.create(api);
        request.setLoadingStyle(MDFLoadingStyle.None);
        wangXiaoIncomeModel.sendRequest(request, this);
    }

    @Override
    public void requestUserInfo(String mobile) {
        String api = NetworkConfig.getUserInfo();
        ZJNetworkRequest request = ZJNetworkRequest.create(api);
        // The mobile argument is sent under the mid parameter.
        request.addParam("mid", mobile);
        request.setLoadingStyle(MDFLoadingStyle.None);
        userInfoModel.sendRequest(request, this);
    }

    /**
     * Both error hooks only defer to the base presenter, so failures get its default handling and
     * this class makes no view call for them.
     */
    @Override
    public boolean onDataError(String reqUrl, int errorCode, String errorMsg, ZJBaseResult result, boolean isCache) {
        return super.onDataError(reqUrl, errorCode, errorMsg, result, isCache);
    }

    @Override
    public boolean onNetworkError(String reqUrl, int errno, String errMsg, boolean isCache) {
        return super.onNetworkError(reqUrl, errno, errMsg, isCache);
    }

    /**
     * The user-info check stands apart from the else-if chain, so its response is still compared
     * against every later path. Example: a reply to getMyNav() reaches the last branch, is cast to
     * MyNavResult, and its data, null or not, goes to showMyNav. A URL matching none of the paths
     * is ignored.
     */
    @Override
    public void onRequestSuccess(final ZJNetworkRequest request, final ZJBaseResult result) {
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserInfo())) {
            mView.showUserInfo((Account) result);
        }

        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getUserInfoV2())) {
            mView.showUserInfoV2((AccountV2) result);
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMessageHomePath())) {
            MineResult r = (MineResult)result;
            mView.showMessageInfo(r.data);
        } else if ( NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getWangXiaoIncome()) ) {
            MineResult r = (MineResult)result;
            mView.showWangXiaoIncome(r.data);
        } else if ( NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCommissionUrl()) ) {
            MineResult r = (MineResult)result;
            mView.showCommission(r.data);
        } else if ( NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMyNav()) ) {
            MyNavResult r = (MyNavResult)result;
            mView.showMyNav(r.data);
        }

    }

    @Override
    public void requestUserInfoV2(String mobile) {
        String api = NetworkConfig.getUserInfoV2();
        ZJNetworkRequest request = ZJNetworkRequest.create(api);
        // Same mid parameter and loading style as requestUserInfo, but aimed at the V2 path and
        // parsed as AccountV2.
        request.addParam("mid", mobile);
        request.setLoadingStyle(MDFLoadingStyle.None);
        userInfoV2Model.sendRequest(request, this);
    }

    @Override
    public void requestMessageInfo() {
        String api = NetworkConfig.getMessageHomePath();
        ZJNetworkRequest request = ZJNetworkRequest.create(api);
        request.setLoadingStyle(MDFLoadingStyle.None);
        mMessageModel.sendRequest(request, this);
    }
}
