/*
 * Pairs the search screen with its presenter. The presenter takes the current category index
 * through setType and a keyword through search, then answers through the view's showResult, on top
 * of the base list view and presenter behavior.
 */
package com.raldedor.jiebao.modules.train.search;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface TrainSearchContract {

    interface View extends ZJBaseListView {
        void showResult(TrainSearchResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void search(String keyword);

        public abstract void setType(int type);
    }
}
