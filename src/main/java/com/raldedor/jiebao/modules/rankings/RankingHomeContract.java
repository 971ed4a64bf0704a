/*
 * Contract for the ranking hub: the presenter, bound to a View at construction, makes one load
 * call, and the View receives the parsed ranking figures.
 */
package com.raldedor.jiebao.modules.rankings;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface RankingHomeContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadCustomerCount();
    }

    interface View extends ZJBaseView {
        void showRankingData(RankingHomeResult.Data data);
    }
}
