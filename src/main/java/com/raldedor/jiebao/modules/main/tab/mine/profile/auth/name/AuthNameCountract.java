/*
 * Pairs the name-auth view, which needs only a success callback, with a presenter that is bound to
 * that view and submits the name and ID number.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface AuthNameCountract {
    interface View extends ZJBaseView {
        void onAuthSuccess();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void submitAuthName(String name, String idCard);
    }
}
