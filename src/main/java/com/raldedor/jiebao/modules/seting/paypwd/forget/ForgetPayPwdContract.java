/*
 * Pairs the reset flow's two sides. The View holds the success callbacks the presenter calls, one
 * per step. The presenter holds the operations the activity calls for each request. The abstract
 * presenter passes its view to ZJBasePresenter, where subclasses reach it as mView.
 */
package com.raldedor.jiebao.modules.seting.paypwd.forget;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;

public interface ForgetPayPwdContract {
    interface View extends ZJBaseView {
        void stopCountDown();// 验证码发送成功
        void showSetPwdStep(SetPwdResult.Data data);// 跳转到设置支付密码【验证身份证】
        void onSetPwdResult(SetPwdResult.Data data);// 支付密码结果
        /**
         * Called after the SMS code check succeeds, to move the screen to the ID-card step.
         */
        void showIdCardVerify();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setPayPwd(String pwd, String type);// 设置支付密码
        public abstract void sendCode(String phone, String type);// 发送验证码
        public abstract void verifyCode(String phone, String code);// 验证码验证
        public abstract void verifyIdCard(String idCard);// 验证身份验证
    }
}
