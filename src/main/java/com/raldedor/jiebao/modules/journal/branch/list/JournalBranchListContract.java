/*
 * Links the list view, which receives parsed results through showData, to a presenter that adds a
 * request date and read-marking to the shared list presenter.
 */
package com.raldedor.jiebao.modules.journal.branch.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface JournalBranchListContract {
    interface View extends ZJBaseListView {
        void showData(JournalBranchListResult mResult);
    }
    abstract class AbstractPresenter extends ZJBaseListPresenter<View>{

        public AbstractPresenter(View mView) {
            super(mView);
        }
        public abstract void markAsRead(String log_id);
        public abstract void setDate(String date);
    }
}
