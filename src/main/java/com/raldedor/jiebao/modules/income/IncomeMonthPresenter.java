/*
 * Configures the month income list request: the URL from NetworkConfig, the result class to parse
 * into, and year and month parameters taken from values the view set. Each parsed result is cast
 * and passed to the view's showIncomeMonth.
 */
package com.raldedor.jiebao.modules.income;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class IncomeMonthPresenter extends IncomeMonthContract.AbstractPresenter {

    public String mMonth;
    public String mYear;

    public IncomeMonthPresenter(IncomeMonthContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getIncomeDetailListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return IncomeMonthListResult.class;
    }

    @Override
    public void setMonth(String month) {
        mMonth = month;
    }

    @Override
    public void setYear(String year) {
        mYear = year;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isEmptyList) {
        // The cast holds because getResultClass names IncomeMonthListResult.
        mView.showIncomeMonth((IncomeMonthListResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isEmptyList) {
        // A new map is built on every call. Year and month are whatever setYear and setMonth last
        // stored, and they stay null if those were never called.
        Map<String, String> params = new HashMap<>();
        params.put("year", mYear);
        params.put("month", mMonth);

        return params;
    }
}
