/*
 * Pairs the journal detail screen with its presenter: the presenter is built around a View,
 * fetchDetail starts loading an entry by id, and showDetail receives the loaded result.
 */
package com.raldedor.jiebao.modules.journal.detail;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface JournalDetailContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        abstract public void fetchDetail(String journal_id);
    }

    public interface View extends ZJBaseView {
        void showDetail(JournalDetailResult result);
    }

}
