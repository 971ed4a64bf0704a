/*
 * Loads the news index for both the news activity and the fragment. The base list presenter
 * requests getUrl and parses the reply as InformationResult, and bindResult passes the parsed item
 * list to the view.
 */
package com.raldedor.jiebao.modules.train.information;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class InformationPresenter extends InformationContract.AbstractPresenter {

    public InformationPresenter(InformationContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getInformationIndexUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return InformationResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean fromHttp) {

        mView.showItems(((InformationResult) result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String action, boolean more) {
        // No request parameters are added beyond what the base presenter sends.
        return null;
    }
}
