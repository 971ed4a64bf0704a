/*
 * Pairs the customer picking screen with its presenter: the view calls loadDetail with a customer
 * id, and the presenter answers through one of the two view callbacks.
 */
package com.raldedor.jiebao.modules.customer.select;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.customer.detail.CustomerDetailData;

public interface CustomerSelectContract {

    interface View extends ZJBaseView {

        /**
         * Called when the details need no further choice and can be handed back as they are.
         */
        void returnResult(CustomerDetailData data);

        /**
         * Called when spare phones or addresses exist and the user must choose among them.
         */
        void showDiffSelect(CustomerDetailData data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<CustomerSelectContract.View> {

        public AbstractPresenter(CustomerSelectContract.View mView) {
            super(mView);
        }

        public abstract void loadDetail(long id);
    }

}
