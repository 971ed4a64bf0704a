/*
 * Pairs the preview screen with its presenter: the view displays a finished bitmap, and the
 * presenter draws the text for a type onto a base bitmap.
 */
package com.raldedor.jiebao.modules.invite;

import android.graphics.Bitmap;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface ActInvitePreviewContract {
    interface View extends ZJBaseView{
        void showInviteImage(Bitmap bitmap);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * texts is read by index, so its order must match what the type expects.
         */
        public abstract void drawInvite(Bitmap bitmap, int type, String ... texts);
    }
}
