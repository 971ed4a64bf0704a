/*
 * Pairs the document-list screen with its presenter. The view adds a way to receive loaded items
 * on top of the shared list view. The presenter adds setListId, so the caller can choose which
 * module's documents are requested before a refresh.
 */
package com.raldedor.jiebao.modules.train.document.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface DocumentListContract {

    interface View extends ZJBaseListView {
        public void showItems(List<DocumentListResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<DocumentListContract.View> {

        public AbstractPresenter(DocumentListContract.View view) {
            super(view);
        }

        public abstract void setListId(String id);
    }
}
