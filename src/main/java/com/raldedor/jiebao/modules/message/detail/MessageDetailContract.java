/*
 * Pairs the detail screen's view, which is told when a read succeeds, with an abstract presenter
 * that has to implement markRead for a message id.
 */
package com.raldedor.jiebao.modules.message.detail;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MessageDetailContract {

    interface View extends ZJBaseView {

        void onReadSuccess();
    }


    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void markRead(String msg_id);
    }
}
