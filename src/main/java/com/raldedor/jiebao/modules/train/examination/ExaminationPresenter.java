/*
 * Drives the exam center. The inherited list code fetches the exam index and passes each result to
 * showResult. loadTestCount sends a separate request through testCountModel, with this presenter
 * as the callback. onRequestSuccess lets the base class handle a result first, then casts it to
 * the count result and gives it to showTestCount.
 */
package com.raldedor.jiebao.modules.train.examination;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class ExaminationPresenter extends ExaminationContract.AbstractPresenter {

    public ExaminationPresenter(ExaminationContract.View view) {
        super(view);
    }

    /**
     * A separate model for the count request, so it stays apart from the list paging path.
     */
    public ZJNetworkModel testCountModel = new ZJNetworkModel<>(ExaminationTestCountResult.class);

    @Override
    public String getUrl() {
        return NetworkConfig.getExaminationIndexUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ExaminationResult.class;
    }

    @Override
    public void loadTestCount() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getExaminationTestCounUrl());
        testCountModel.sendRequest(request, this);
    }

    @Override
    public Map<String, String> getExtraParams(String nextId, boolean firstPage) {
        // No extra parameters are supplied for the index request; nextId and firstPage are unused.
        return null;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean firstPage) {
        // firstPage is not checked, so every result is passed on whole.
        mView.showResult((ExaminationResult) result);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        super.onRequestSuccess(request, result);
        mView.showTestCount((ExaminationTestCountResult) result);
    }
}
