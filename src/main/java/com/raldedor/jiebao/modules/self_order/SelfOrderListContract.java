/*
 * Contract for the order list. The view receives loaded items through showItems, and the presenter
 * adds setFilter, which sets the order type and keyword that its requests send.
 */
package com.raldedor.jiebao.modules.self_order;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface SelfOrderListContract {
    interface View extends ZJBaseListView {
        void showItems(List<SelfOrderListResult.Item> list);
    }

    abstract static class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setFilter(int type, String keyword);
    }
}
