/*
 * Pairs the withdraw screen with its presenter: the presenter's two load methods fetch data, and
 * the results come back to the view through showBalance and showBankList.
 */
package com.raldedor.jiebao.modules.withdraw;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface WithdrawContract {

    interface View extends ZJBaseView {
        void showBalance(WithdrawResult result);

        void showBankList(WithdrawBankListResult result);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadBankCards();

        public abstract void loadWithdrawInfo();
    }
}
