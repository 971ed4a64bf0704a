/*
 * Turns a verified pay password into one of two network calls, withdrawal or card unbinding, each
 * sent through its own ZJNetworkModel with this presenter as the callback. The callbacks below are
 * shared by both requests. Success calls showVerifyResult(true), while a data or network error
 * calls showVerifyResult(false) before handing over to the base class. The callbacks never check
 * which model answered, so both requests get the same outcome handling.
 */
package com.raldedor.jiebao.modules.cashier;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.encrypt.MD5Utils;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJEmptyResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.cashier.transfer.VerifyForwardTransfer;

public class VerifyPayPasswordPresenter extends VerifyPayPasswordContract.AbstractPresenter {
    public ZJNetworkModel withdrawModel = new ZJNetworkModel(ZJEmptyResult.class);
    public ZJNetworkModel unbindModel = new ZJNetworkModel(ZJEmptyResult.class);

    public VerifyPayPasswordPresenter(VerifyPayPasswordContract.View view) {
        super(view);
    }

    /**
     * 转发使用
     */
    @Override
    public void withdraw(VerifyForwardTransfer transfer) {
        // money, open_id, card_id and tax are sent as stored on the transfer. type is turned into
        // a string, so 2 becomes "2". withdraw_password is expected to be hashed already by the
        // caller.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getAccountCash());
        request.addParam("money", transfer.money);
        request.addParam("type", transfer.type + "");
        request.addParam("open_id", transfer.open_id);
        request.addParam("card_id", transfer.card_id);//银行卡提现
        request.addParam("withdraw_password", transfer.withdraw_password);//提现密码
        request.addParam("tax", transfer.tax);
        // Loading style is None; the activity shows its own progress wheel through showLoading
        // instead.
        request.setLoadingStyle(MDFLoadingStyle.None);
        withdrawModel.sendRequest(request, this);
    }

    @Override
    public void unbindCard(String cardID, String tranPwd) {
        // MD5 加密: tranPwd = md5(passwordV1);
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getUnbindCardUrl());
        request.addParam("card_id", cardID);
        // The caller passes the raw digits, and they are hashed here exactly once to lower-case
        // MD5 hex.
        request.addParam("trans_password", MD5Utils.md5(tranPwd).toLowerCase());
        request.setLoadingStyle(MDFLoadingStyle.None);
        unbindModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String td, int code, String errMessage, ZJBaseResult result, boolean isMemory) {
        // The view is told first so the password pad returns whatever the base class does with the
        // error.
        mView.showVerifyResult(false);
        return super.onDataError(td, code, errMessage, result, isMemory);
    }

    @Override
    public boolean onNetworkError(String tag, int code, String message, boolean isMemoryCache) {
        mView.showVerifyResult(false);
        return super.onNetworkError(tag, code, message, isMemoryCache);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest tag, ZJBaseResult result) {
        // The result body is not inspected; any successful reply counts as a passed verification.
        mView.showVerifyResult(true);
    }
}
