/*
 * Contract between the profile screen and its presenter: the view shows loaded data and reacts to
 * a saved update, and the presenter loads by member id and saves one named field at a time.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MyProfileCountract {
    interface View extends ZJBaseView {
        void showProfile(Account.Data data);

        void onUpdateSuccess(Account.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * Callers pass keys such as nick_name, self_sign, email, sex or avatar, with sex given as
         * its number in text.
         */
        public abstract void updateField(String field, String result);

        public abstract void loadProfile(String mid);
    }

}
