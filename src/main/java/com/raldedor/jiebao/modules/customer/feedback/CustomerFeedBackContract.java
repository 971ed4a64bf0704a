/*
 * Pairs the feedback screen with its presenter: the view receives a finished submit or the loaded
 * sale actions, and the presenter exposes the two network calls that produce them.
 */
package com.raldedor.jiebao.modules.customer.feedback;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CustomerFeedBackContract {
    interface View extends ZJBaseView {
        void onFeedBackSuccess();
        void onSaleActionsLoaded(FeedBackResult.DataBean data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View>{
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void submitFeedBack(String customer_id, String follow_id, String describe, String next_at, String remind_at, String sale_action);
        public abstract void loadSaleActions();
    }
}
