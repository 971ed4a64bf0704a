/*
 * Defines the contract between the login screen and its presenter: the view exposes callbacks for
 * login, logout, code-sending and verification-image results, and the presenter exposes the four
 * requests that trigger them.
 */
package com.raldedor.jiebao.modules.login;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface LoginContract {
    interface View extends ZJBaseView {

        void onLoginSuccess(Account.Data data);

        void onSendCodeFailure();

        void onSendCodeSuccess();

        void showVerificationImage(byte[] bytes);

        void onVerificationCodeError();

        void onLogoutSuccess();
    }

    /**
     * The presenter receives the view through its constructor; the four requests take raw strings,
     * and the t value is passed along without interpretation.
     */
    abstract class AbstractPresenter extends ZJBasePresenter<LoginContract.View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void login(String phone, String code, String password, String t);

        public abstract void sendCode(String phone, String type);

        public abstract void logout(String phone, String code, String password, String t);

        public abstract void requestVerificationCode(String mobile);
    }
}
