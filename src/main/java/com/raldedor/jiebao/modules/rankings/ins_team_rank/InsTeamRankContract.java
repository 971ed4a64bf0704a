/*
 * Defines the contract for the team ranking screen: the view receives the loaded ranking data, and
 * the presenter loads it for a given type string.
 */
package com.raldedor.jiebao.modules.rankings.ins_team_rank;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface InsTeamRankContract {
    interface View extends ZJBaseView {
        void showData(InsTeamRankResult.Data list);
    }
    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }
        public abstract void loadRank(String num);
    }
}
