/*
 * Pairs the card screen's view and presenter: requestCardInfo starts a fetch for a user id, and
 * the view's showAccount receives the loaded account data.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MyCardCountract {
    interface View extends ZJBaseView {
        public void showAccount(Account.Data account);
    }

    abstract static class AbstractPresenter extends ZJBasePresenter<MyCardCountract.View> {
        public AbstractPresenter(MyCardCountract.View viewer) {
            super(viewer);
        }

        /**
         * The implementation shown reports back through showAccount on the view given to its
         * constructor.
         */
        public abstract void requestCardInfo(String mid);
    }
}
