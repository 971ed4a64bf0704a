/*
 * Pairs the broker application screen with its presenter. Beyond the base view, the screen only
 * needs showSuccessDialog, and the presenter takes the filled-in applicant to submit.
 */
package com.raldedor.jiebao.modules.main.tab.mine.apply;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface BrokerApplyContract {

    interface View extends ZJBaseView {
        void showSuccessDialog();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void submit(BrokerApplyResult.Data applicant);
    }
}
