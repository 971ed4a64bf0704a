/*
 * Chains two requests: amendPwd stores the new password and sends the verify request, and
 * onRequestSuccess tells the replies apart by URL. When the verify reply succeeds, it submits the
 * stored password with type "2". Every other reply goes to SetPwdPresenter.
 */
package com.raldedor.jiebao.modules.seting.amendlogpwd;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdContract;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdPresenter;

/**
 * Checks the current login password (getVerifyLogPwdInfo), then sets the new one through
 * SetPwdPresenter with type "2".
 */
public class AmendLogPwdPresenter extends SetPwdPresenter {
    /**
     * Holds the password between amendPwd and the verify reply; a second amendPwd before that
     * reply replaces it.
     */
    public String newPwd;

    public AmendLogPwdPresenter(SetPwdContract.View view) {
        super(view);
    }

    public void amendPwd(String oldPwd, String pwd) {
        newPwd = pwd;
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getVerifyLogPwdInfo());
        request.addParam("login_pwd", oldPwd);
        networkModel.sendRequest(request, this);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Compares the reply's URL with the verify API; only that reply triggers the second
        // request.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getVerifyLogPwdInfo())) {
            submitPwd(newPwd, "2");
        } else {
            super.onRequestSuccess(request, result);
        }
    }
}
