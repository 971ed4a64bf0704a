package com.raldedor.jiebao.modules.journal.mine;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface JournalMineContract {

    /**
     * List presenter that also loads today's submit status as a separate request, apart from the
     * paged list.
     */
    public abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View listView) {
            super(listView);
        }

        public abstract void loadSubmitStatus();
    }


    public interface View extends ZJBaseListView {
        void showItems(List<JournalMineResult.Item> items);

        /**
         * Receives null when a request fails, and the header then shows the not-submitted state.
         */
        void showSubmitStatus(JournalMineSubmitResult item);

    }

}
