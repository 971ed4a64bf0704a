/*
 * Defines the training page's contract: a presenter with a loadData call, and a view that receives
 * the loaded TrainResult.Data through showData.
 */
package com.raldedor.jiebao.modules.train;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface TrainCountract {

    abstract class AbstractPresenter extends ZJBasePresenter<TrainCountract.View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadData();
    }

    interface View extends ZJBaseView {

        void showData(TrainResult.Data data);
    }
}
