/*
 * Pairs the product-ranking screen with its presenter: the view receives one
 * ProductRankResult.Data per response, and presenters load a ranking for a given type string.
 */
package com.raldedor.jiebao.modules.rankings.product_rank;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface ProductRankContract {
    interface View extends ZJBaseView {
        void showRankData(ProductRankResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadRanking(String type);
    }
}
