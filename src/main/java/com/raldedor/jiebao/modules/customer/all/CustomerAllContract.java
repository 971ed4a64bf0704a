/*
 * Pairs a search screen view, which is told the id of a customer once it is deleted, with a
 * presenter that starts that delete by id.
 */
package com.raldedor.jiebao.modules.customer.all;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CustomerAllContract {

    interface View extends ZJBaseView {

        void onCustomerDeleted(long id);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void deleteCustomer(long id);

    }
}
