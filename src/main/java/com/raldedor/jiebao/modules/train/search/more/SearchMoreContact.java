/*
 * Contract between the more-results screen and its presenter: the view exposes the chosen section
 * type and accepts rows to show, and the presenter takes the keyword and type for its requests.
 */
package com.raldedor.jiebao.modules.train.search.more;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface SearchMoreContact {
    interface View extends ZJBaseListView {
        int getSearchType();

        void showItems(List<TrainSearchMoreResult.TrainItem> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setSearchKey(String key);

        public abstract void setSearchType(int type);
    }
}
