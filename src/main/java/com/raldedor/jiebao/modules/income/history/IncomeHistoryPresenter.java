/*
 * Configures the base list presenter for income history. It supplies the request URL, the result
 * class to parse into and a "year" request parameter. Each parsed result, whether from a reset or
 * a further page, goes straight to the view.
 */
package com.raldedor.jiebao.modules.income.history;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class IncomeHistoryPresenter extends IncomeHistoryContract.AbstractPresenter {
    /**
     * Null until setYear is called.
     */
    public String mYear;

    public IncomeHistoryPresenter(IncomeHistoryContract.View IView) {
        super(IView);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getIncomeHistoryListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return IncomeHistoryListResult.class;
    }

    @Override
    public void setYear(String year) {
        mYear = year;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean reset) {
        // The cast holds because getResultClass names IncomeHistoryListResult; the reset flag is
        // not used.
        mView.showResult((IncomeHistoryListResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean reset) {
        Map<String, String> maps = new HashMap<>();
        // Before any year is chosen this puts a null value, which HashMap allows.
        maps.put("year", mYear);
        return maps;
    }
}
