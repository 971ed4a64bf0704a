/*
 * Loads the product ranking: loadRanking sends the type parameter to the product-rank endpoint
 * with this presenter as callback, and the matching success response goes to mView.showRankData.
 */
package com.raldedor.jiebao.modules.rankings.product_rank;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

public class ProductRankPresenter extends ProductRankContract.AbstractPresenter {

    public ZJNetworkModel<ProductRankResult> networkModel = new ZJNetworkModel<>(ProductRankResult.class);

    public ProductRankPresenter(ProductRankContract.View view) {
        super(view);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult data) {
        // onRequestSuccess receives any request this presenter sent, so the URL check gates the
        // cast to ProductRankResult.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getProductRankList())) {
            ProductRankResult result = (ProductRankResult) data;
            mView.showRankData(result.data);
        }
    }

    @Override
    public void loadRanking(String type) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getProductRankList());
        request.addParam("type",type);
        networkModel.sendRequest(request, this);
    }
}
