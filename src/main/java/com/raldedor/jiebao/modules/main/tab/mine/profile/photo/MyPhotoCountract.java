/*
 * Defines the two halves of the photo screen. The view receives the updated account or a failure,
 * and the presenter takes the photo list to send.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.photo;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MyPhotoCountract {
    interface View extends ZJBaseView {
        void onAccountUpdated(Account.Data account);

        void onRequestFailed();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * Expects updateAccount.miens to be the comma-joined URL list built by submitPhotos.
         */
        public abstract void updatePhotos(Account.Data updateAccount);
    }
}
