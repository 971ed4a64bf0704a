/*
 * Pairs the withdraw screen's view with its presenter: the presenter issues the charge, balance
 * and card list requests, and the view receives each result through its matching show method.
 */
package com.raldedor.jiebao.modules.withdraw.forward;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface ForwardContract {
    interface View extends ZJBaseView {


        /**
         * tip is true when result comes from a successful response; when the charge request fails,
         * result is null and tip is false.
         */
        public void showServiceCharge(ForwardChargeResult result, boolean tip);

        /**
         * item is null when the card list comes back null or empty.
         */
        public void showBankCard(ForwardBankCardResult.Item item);

        public void showBalance(String balance);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void requestServiceCharge(String totalMoney, int bank);
        public abstract void requestWithdrawInfo();
        public abstract void requestBankCardList();
    }
}
