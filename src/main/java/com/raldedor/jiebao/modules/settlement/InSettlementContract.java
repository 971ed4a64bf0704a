/*
 * Defines the settlement list screen's view, which receives each loaded result, and a presenter
 * base that only passes the view up to the shared list presenter.
 */
package com.raldedor.jiebao.modules.settlement;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface InSettlementContract {
    interface View extends ZJBaseListView {
        void onDataLoaded(InSettlementListResult listResult);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
