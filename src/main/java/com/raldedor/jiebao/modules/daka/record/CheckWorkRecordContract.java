/*
 * Pairs the clock-in record screen with its presenter. The activity calls loadMonthRecords with
 * year and month strings when the shown month changes, and loadDayRecord with a date string when a
 * day is chosen. The view exposes showMonthRecords for calendar marks and showRecords for the day
 * list.
 */
package com.raldedor.jiebao.modules.daka.record;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface CheckWorkRecordContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View mView) {
            super(mView);
        }

        public abstract void loadMonthRecords(String year, String month);

        public abstract void loadDayRecord(String date);

    }

    interface View extends ZJBaseView {
        void showRecords(CheckWorkRecordResult result);

        void showMonthRecords(CheckWorkMonthRecordResult result);
    }
}
