/*
 * Defines the collect list screen's contract. The view shows a loaded list and reacts to a
 * finished delete. The presenter extends the list presenter with deleteCollects, which takes the
 * selected collect ids joined by commas with no trailing comma.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface CollectListCountract {
    interface  View extends ZJBaseListView {
        void showList(List<CollectListResult.Item> list);
        void onDeleteSuccess();
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void deleteCollects(String collectIds);
    }
}
