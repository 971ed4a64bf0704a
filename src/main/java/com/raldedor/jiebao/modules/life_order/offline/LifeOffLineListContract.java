/*
 * Links the offline order list screens to their presenter: the view receives loaded items plus an
 * empty-data flag, and the presenter takes a filter type and keyword before each load.
 */
package com.raldedor.jiebao.modules.life_order.offline;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;

import java.util.List;

public interface LifeOffLineListContract {
    interface View extends ZJBaseListView {
        void showItems(List<LifeOrderListResult.Item> items, boolean isPublishDataEmpty);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<LifeOffLineListContract.View> {
        public AbstractPresenter(View mView) {
            super(mView);
        }
        public abstract void setFilter(int type, String keyWord);

    }
}
