package com.raldedor.jiebao.modules.login.register;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

/**
 * Pairs the register page with its presenter. The presenter sends the requests and reports results
 * only through the View callbacks.
 */
public interface RegisterContract {

    interface View extends ZJBaseView {

        /** 获取短信验证码成功 */
        void onCodeSent();

        /** 注册成功 */
        void onRegisterSuccess(Account.Data data);

        /** 获取短信验证码失败 */
        void onCodeFailed();

        /** 手机号已注册回调 */
        void onPhoneRegistered();
    }

    /**
     * Both requests are asynchronous. Their outcomes arrive later as View callbacks, not as return
     * values.
     */
    abstract class AbstractPresenter extends ZJBasePresenter<RegisterContract.View> {

        public AbstractPresenter(RegisterContract.View view) {
            super(view);
        }

        /**
         * 请求短信验证码
         *
         * @param phone 手机号
         * @param type 获取验证码类型，注册为 regist
         */
        public abstract void requestSmsCode(String phone, String type);

        /**
         * 注册账号
         *
         * @param phone 手机号
         * @param code 验证码
         * @param pwd 密码
         */
        public abstract void registerAccount(String phone, String code, String pwd);
    }
}
