/*
 * Pairs the income detail view, which receives a parsed result through showIncomeDetail, with an
 * abstract list presenter. That presenter must be given the year and month strings before the list
 * is refreshed.
 */
package com.raldedor.jiebao.modules.income.detail;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

/**
 * Contract Class: 收益详情页
 */
public interface IncomeDetailContract {
    interface View extends ZJBaseListView {
        void showIncomeDetail(IncomeDetailListResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<IncomeDetailContract.View> {

        public AbstractPresenter(IncomeDetailContract.View view) {
            super(view);
        }

        public abstract void setMonth(String month);

        public abstract void setYear(String year);

    }
}
