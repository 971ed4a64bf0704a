/*
 * Pairs the invite list view, which receives the loaded result through showResult, with a
 * presenter base whose loadInviteList starts the load.
 */
package com.raldedor.jiebao.modules.invite;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface ActInviteListContract {
    interface View extends ZJBaseView {
        void showResult(ActInviteResult result);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadInviteList();
    }
}
