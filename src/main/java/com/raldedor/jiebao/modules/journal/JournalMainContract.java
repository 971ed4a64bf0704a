/*
 * Declares the journal home view and presenter pair: the view adds nothing to ZJBaseView, and the
 * presenter base only passes its view to ZJBasePresenter.
 */
package com.raldedor.jiebao.modules.journal;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface JournalMainContract {
    interface View extends ZJBaseView {

    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
