/*
 * Contract between the order-list view and its presenter. The view receives item lists, and the
 * presenter takes a type and keyword filter, which GiveOrderListFragment sets before each refresh.
 */
package com.raldedor.jiebao.modules.give_order;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface GiveOrderListContract {
    interface View extends ZJBaseListView {
        void showItems(List<GiveOrderListResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<GiveOrderListContract.View> {
        public AbstractPresenter(GiveOrderListContract.View view) {
            super(view);
        }

        public abstract void setFilter(int type, String keyword);
    }
}
