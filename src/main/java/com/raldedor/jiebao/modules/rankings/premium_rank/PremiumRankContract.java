/*
 * Pairs the premium-ranking screen with its presenter: the view receives one
 * CommissionRankResult.Data per response, and concrete presenters implement loadRanking for a
 * given type string.
 */
package com.raldedor.jiebao.modules.rankings.premium_rank;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.rankings.commission_rank.CommissionRankResult;

public interface PremiumRankContract {
    interface View extends ZJBaseView {
        void showRankData(CommissionRankResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadRanking(String type);
    }
}
