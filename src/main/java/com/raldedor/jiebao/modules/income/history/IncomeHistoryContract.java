/*
 * Contract between the income history screen and its presenter: the view takes a parsed result to
 * display, and the presenter adds a year setter to the base list presenter.
 */
package com.raldedor.jiebao.modules.income.history;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface IncomeHistoryContract {
    public interface View extends ZJBaseListView {
        void showResult(IncomeHistoryListResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<IncomeHistoryContract.View> {
        /**
         * 设置年份
         */
        public abstract void setYear(String year);

        public AbstractPresenter(View IView) {
            super(IView);
        }
    }
}
