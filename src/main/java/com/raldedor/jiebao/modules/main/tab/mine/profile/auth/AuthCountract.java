/*
 * Pairs the auth screen with its presenter: the presenter is asked to loadAuthStatus and answers
 * through the view's showAuthData.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface AuthCountract {

    interface View extends ZJBaseView {
        void showAuthData(AuthResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadAuthStatus();
    }
}
