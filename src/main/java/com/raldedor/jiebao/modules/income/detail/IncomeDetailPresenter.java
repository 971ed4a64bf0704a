/*
 * Configures the income detail list request: the URL from NetworkConfig, the result class to parse
 * into, and year and month parameters set by the view. Each parsed result is cast and handed to
 * the view's showIncomeDetail.
 */
package com.raldedor.jiebao.modules.income.detail;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class IncomeDetailPresenter extends IncomeDetailContract.AbstractPresenter {

    public String mMonth;
    public String mYear;

    public IncomeDetailPresenter(IncomeDetailContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        // The same URL getter as the month presenter; only the year and month parameters
        // distinguish the requests.
        return NetworkConfig.getIncomeDetailListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return IncomeDetailListResult.class;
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
        // The cast holds because getResultClass names IncomeDetailListResult.
        mView.showIncomeDetail((IncomeDetailListResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isEmptyList) {
        // A new map is built on every call, holding whatever setYear and setMonth last stored, or
        // null if they were never called.
        Map<String, String> params = new HashMap<>();
        params.put("year", mYear);
        params.put("month", mMonth);

        return params;
    }
}
