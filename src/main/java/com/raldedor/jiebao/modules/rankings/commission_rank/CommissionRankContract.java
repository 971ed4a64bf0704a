/*
 * Pairs the ranking screen with its presenter: the view receives parsed ranking data through
 * showRankData, and the presenter is asked for a ranking by a type string through loadRank.
 */
package com.raldedor.jiebao.modules.rankings.commission_rank;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CommissionRankContract {
    interface View extends ZJBaseView {
        void showRankData(CommissionRankResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<CommissionRankContract.View> {

        public AbstractPresenter(CommissionRankContract.View view) {
            super(view);
        }

        /**
         * The activity passes "1" for the monthly ranking and "2" for the yearly one.
         */
        public abstract void loadRank(String type);
    }
}
