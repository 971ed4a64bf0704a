/*
 * Defines both sides of the forgotten-password flow: the callbacks the presenter makes to the
 * screen after each request, and the presenter operations the screen calls to send a code, verify
 * it and reset the password.
 */
package com.raldedor.jiebao.modules.login.forgetpwd;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface ForgetPwdContract {
    interface View extends ZJBaseView {
        void onSendCodeSuccess();//发送验证码成功
        void showPwdLayout(); //验证码正确时候显示密码layout
        void onResetPwdSuccess(); //重制密码成功
        /**
         * Lets the presenter stop the screen's countdown when sending the code fails.
         */
        void stopCountTimer();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void sendCode(String phone, String type);//发送验证码接口
        public abstract void verifyCode(String phone, String verifyCode); //验证验证码接口
        public abstract void resetPwd(String phone, String code, String pwd); //重制密码接口
    }
}
