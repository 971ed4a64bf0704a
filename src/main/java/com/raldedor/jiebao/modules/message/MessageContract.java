/*
 * Defines the message home screen's view and presenter contract. The view renders a message
 * summary and hides unread badges, while the presenter, built around that view, loads the summary
 * and handles the title's right button.
 */
package com.raldedor.jiebao.modules.message;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface MessageContract {

    interface View extends ZJBaseView {
        void showMessages(MessageHomeResult.Data data);
        void hideDots();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<MessageContract.View> {
        public AbstractPresenter(MessageContract.View view) {
            super(view);
        }

        public abstract void requestMessageInfo();
        public abstract void onRightButtonClick();
    }
}
