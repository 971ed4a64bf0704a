/*
 * Pairs the subordinate journal list view, which adds showItems to ZJBaseListView, with an
 * abstract list presenter bound to that view type.
 */
package com.raldedor.jiebao.modules.journal.branch;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface JournalBranchContract {
    interface View extends ZJBaseListView {
        void showItems(List<JournalBranchResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
