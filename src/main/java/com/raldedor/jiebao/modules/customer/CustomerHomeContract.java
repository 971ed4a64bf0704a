/*
 * Pairs the customer home view, which displays a count result, with a presenter that must fetch
 * those counts.
 */
package com.raldedor.jiebao.modules.customer;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CustomerHomeContract {
    interface View extends ZJBaseView {
        void showNumResult(CustomerNumResult result);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View mView) {
            super(mView);
        }

        /**
         * Results reach the view through showNumResult.
         */
        public abstract void loadCustomerNum();
    }
}
