/*
 * Pairs the identity edit view, which only needs goToUpload, with a presenter base that takes the
 * name and ID card through submit.
 */
package com.raldedor.jiebao.modules.auth.edit;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface IdentityInfoContract {

    interface View extends ZJBaseView {
        void goToUpload();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }
        public abstract void submit(String name, String idCard);
    }
}
