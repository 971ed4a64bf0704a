/*
 * Loads the company or ranking list for the screen and hands the result's data to the view. Type 1
 * selects the company URL and any other value the ranking URL; the search text is always sent,
 * empty on the first load.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class CompanyRankPresenter extends CompanyRankCountract.AbstractPresenter {
    public ZJNetworkModel<CompanyRankResult> companyModel = new ZJNetworkModel<>(CompanyRankResult.class);

    public CompanyRankPresenter(CompanyRankCountract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // The callback receives the base result type, so only a CompanyRankResult is forwarded.
        if (result instanceof CompanyRankResult) {
            CompanyRankResult companyResult = (CompanyRankResult) result;
            mView.showCompanies(companyResult.data);
        }
    }

    @Override
    public void loadCompanies(int type, String search) {
        ZJNetworkRequest request = ZJNetworkRequest.create((1 == type ? NetworkConfig.getCompanyUrl() : NetworkConfig.getRankUrl()));
        request.addParam("search", search);
        companyModel.sendRequest(request, this);
    }
}
