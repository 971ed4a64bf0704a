/*
 * Pairs the feedback screen's view, which needs only a success callback, with a presenter base
 * whose submitFeedback takes a type code and the free text.
 */
package com.raldedor.jiebao.modules.main.tab.mine.feedback;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface UserFeedBackCountract {
    public interface View extends ZJBaseView {
        void onFeedbackSuccess();
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        abstract public void submitFeedback(String feedbackType, String feedbackContent);
    }
}
