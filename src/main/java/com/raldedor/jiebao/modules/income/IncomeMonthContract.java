/*
 * Pairs the month income view, which receives a parsed result through showIncomeMonth, with an
 * abstract list presenter. That presenter must be given the year and month strings before a list
 * request is made.
 */
package com.raldedor.jiebao.modules.income;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

/**
 * Contract Class: 收益月列表
 */
public interface IncomeMonthContract {
    interface View extends ZJBaseListView {
        void showIncomeMonth(IncomeMonthListResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<IncomeMonthContract.View> {

        public AbstractPresenter(IncomeMonthContract.View view) {
            super(view);
        }

        public abstract void setMonth(String month);

        public abstract void setYear(String year);

    }
}
