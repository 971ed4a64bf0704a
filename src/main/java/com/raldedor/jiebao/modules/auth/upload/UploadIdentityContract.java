/*
 * Pairs the upload screen with its presenter: uploadAuth answers through onAuthUploaded, and
 * loadUserInfo through onUserInfoLoaded.
 */
package com.raldedor.jiebao.modules.auth.upload;

import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface UploadIdentityContract {
    interface View extends ZJBaseView {
        void onAuthUploaded();

        void onUserInfoLoaded(Account account);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void uploadAuth(String frontImg, String backImg, String idCardNo);

        public abstract void loadUserInfo();
    }
}
