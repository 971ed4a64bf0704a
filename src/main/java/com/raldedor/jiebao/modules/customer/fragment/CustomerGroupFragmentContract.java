/*
 * Declares the view and presenter sides of the customer group list screen. The presenter takes a
 * group, a search keyword and delete requests, and reports list results and delete success back.
 */
package com.raldedor.jiebao.modules.customer.fragment;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface CustomerGroupFragmentContract {
    interface View extends ZJBaseListView {
        void showResult(CustomerGroupResult result);

        void onDeleteSuccess();
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setGroup(int group);

        public abstract void setSearchKeyword(String keyword);

        public abstract void deleteCustomer(long id);
    }
}
