/*
 * Pairs the picture-auth view, which needs only a success callback, with a presenter that is bound
 * to that view and submits the front and back image paths.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.picture;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface AuthPictureCountract {
    interface View extends ZJBaseView {
        void onAuthSuccess();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void submitAuthPicture(String frontImage, String backImage);
    }


}
