/*
 * Defines the view and presenter pair for changing a pay password: the presenter sends verify and
 * new-password requests, and the view receives each outcome as a SetPwdResult.Data.
 */
package com.raldedor.jiebao.modules.seting.paypwd.remember;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.seting.setpwd.SetPwdResult;

public interface RememberContract {

    interface View extends ZJBaseView {

        void onNewPayPwdResult(SetPwdResult.Data data);

        void onVerifyPayPwdResult(SetPwdResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * type is passed through unchanged as the request's type parameter.
         */
        abstract public void requestNewPayPwd(String pwd, String type);

        abstract public void requestVerifyPayPwd(String pwd);
    }
}
