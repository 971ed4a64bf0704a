/*
 * Defines how the journal write screen and its presenter talk: the presenter submits content for a
 * date, and the view is told when the submission succeeds.
 */
package com.raldedor.jiebao.modules.journal.write;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface JournalWriteContract {
    interface View extends ZJBaseView {

        void onSubmitSuccess();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<JournalWriteContract.View> {

        public AbstractPresenter(JournalWriteContract.View view) {
            super(view);
        }

        public abstract void submitJournal(String content, String date);

    }
}
