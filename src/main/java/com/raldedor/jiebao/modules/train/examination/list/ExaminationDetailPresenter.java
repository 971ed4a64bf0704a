/*
 * Loads examination detail pages for one module from the detail-list endpoint and parses them as
 * ExaminationDetailResult. The activity sets moduleId and state, and getExtraParams sends them as
 * "module_id" and "state" with each request. bindResult casts the result and passes its elements
 * to the view. Those elements are the whole list held by the result, not only the newest page.
 */
package com.raldedor.jiebao.modules.train.examination.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：列表presenter
 */

public class ExaminationDetailPresenter extends ExaminationDetailContract.AbstractPresenter {

    public String moduleId;
    public String state;

    public ExaminationDetailPresenter(ExaminationDetailContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getExaminationDetailListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ExaminationDetailResult.class;
    }

    /**
     * The cast relies on getResultClass returning ExaminationDetailResult.
     */
    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result,
                           boolean isAsyn) {
        //设置数据
        mView.showItems(((ExaminationDetailResult) result).getElements());
    }

    @Override
    public void setState(String state) {
        this.state = state;
    }
    @Override
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public Map<String, String> getExtraParams(String tag, boolean isAsyn) {
        // Builds a new map for each request, so a change made through setState or setModuleId
        // takes effect on the next load.
        Map<String, String> params = new HashMap<String, String>();
        params.put("state", state);
        params.put("module_id", moduleId);
        return params;
    }
}
