/*
 * Links the policy-record list screen to its presenter. The view receives loaded items through
 * showItems, and the presenter must be given a customer id before it requests the list.
 */
package com.raldedor.jiebao.modules.customer.detail.policiesrecord;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface PoliciesRecordContract {

    interface View extends ZJBaseListView {
        void showItems(List<PoliciesRecordResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setCustomerId(long customerId);
    }
}
