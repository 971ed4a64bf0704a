/*
 * Pairs the company screen's view, told through onUpdateSuccess when an account change succeeds,
 * with an abstract presenter whose updateAccount sends the given partial or whole Account.Data.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MyCompanyCountract {
    interface View extends ZJBaseView {
        void onUpdateSuccess(Account.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void updateAccount(Account.Data update);
    }
}
