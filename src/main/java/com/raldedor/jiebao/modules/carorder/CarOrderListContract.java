/*
 * Defines the view and presenter contract for the car order list: the presenter delivers items to
 * the view and takes a state type and a search keyword as its filter.
 */
package com.raldedor.jiebao.modules.carorder;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

/**
 * 车险订单列表 接口
 */
public interface CarOrderListContract {
    interface View extends ZJBaseListView {
        void showItems(List<CarOrderListResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * The filter has to be set before a refresh so the request parameters carry it.
         */
        public abstract void setFilter(int type, String keyword);
    }
}
