/*
 * Pairs the SMS-code screen with its presenter: the presenter is built with the view, exposes
 * sending and checking a code for a phone, and answers through the view's success flags.
 */
package com.raldedor.jiebao.modules.cashier.smscode;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface VerifySMSCodeContract {
    public interface View extends ZJBaseView {
        void onSendCodeResult(boolean isSuccess);
        void onVerifyResult(boolean isSuccess);
    }

    public abstract class AbstractPresenter extends ZJBasePresenter<VerifySMSCodeContract.View> {
        public AbstractPresenter(VerifySMSCodeContract.View publishView) {
            super(publishView);
        }

        public abstract void verifyCode(String phone,String code);
        public abstract void sendCode(String phone);
    }
}
