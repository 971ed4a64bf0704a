/*
 * Pairs the commission list screen with its presenter. AbstractPresenter ties ZJBaseListPresenter
 * to this View, and View adds showCommissions for delivering loaded items.
 */
package com.raldedor.jiebao.modules.commission;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface CommissionListContract {

    abstract class AbstractPresenter extends ZJBaseListPresenter<View>{

        public AbstractPresenter(View mView) {
            super(mView);
        }
    }

    interface View extends ZJBaseListView {
        void showCommissions(List<CommissionListResult.Item> data);
    }
}
