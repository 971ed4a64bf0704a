/*
 * Declares the commission detail screen's contract. The presenter must implement loadDetail for a
 * year and month, and the view receives the parsed Data through showDetail.
 */
package com.raldedor.jiebao.modules.commission.detail;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CommissionDetailContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View>{
        public AbstractPresenter(View mView) {
            super(mView);
        }

        public abstract void loadDetail(String year, String month);
    }

    interface View extends ZJBaseView {
        void showDetail(CommissionDetailResult.Data data);
    }

}
