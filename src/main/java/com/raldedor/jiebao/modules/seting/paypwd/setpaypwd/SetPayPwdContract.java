/*
 * Pairs the set-pay-password screen with its presenter: the presenter sends a password with a type
 * value, and the view receives the server's reply as a SetPwdResult.Data.
 */
package com.raldedor.jiebao.modules.seting.paypwd.setpaypwd;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;

public interface SetPayPwdContract {

    interface View extends ZJBaseView {
        void onSetPayPwdResult(SetPwdResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void requestSetPayPwd(String pwd, String type);
    }
}
