/*
 * Pairs the online order list screen with a paged list presenter. The presenter takes a state and
 * keyword through setFilter and hands loaded orders back through showOrders, along with an empty
 * flag.
 */
package com.raldedor.jiebao.modules.life_order.online;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;

import java.util.List;

public interface LifeOnLineListContract {
    interface View extends ZJBaseListView {
        void showOrders(List<LifeOrderListResult.Item> orders,boolean noData);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setFilter(int type,String key);
    }
}
