/*
 * Ties the document list view, which receives flattened rows through showItems, to a list
 * presenter that needs nothing beyond its view.
 */
package com.raldedor.jiebao.modules.train.document;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface DocumentContract {
    interface View extends ZJBaseListView {

        void showItems(List<DocumentResult.Item> items);

    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
