/*
 * Supplies the request settings for product searches against the product list URL. search only
 * records the keyword and product type. getExtraParams turns them into request parameters, and
 * bindResult casts each result to ProductListResult and passes it to the view.
 */
package com.raldedor.jiebao.modules.product.search;

import android.text.TextUtils;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.product.ProductListResult;

import java.util.HashMap;
import java.util.Map;

public class ProductSearchPresenter extends ProductSearchContract.AbstractPresenter {

    public ProductSearchPresenter(ProductSearchContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getProductList();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return ProductListResult.class;
    }

    public String mKey;
    public String producedType;

    @Override
    public void search(String key,String producedType) {
        mKey = key;
        this.producedType = producedType;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isRefresh) {
        // The cast matches the class that getResultClass declares for parsing.
        mView.showResult((ProductListResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isPullUp) {
        HashMap<String, String> params = new HashMap<>();
        // Empty or null values are left out, so search("", type) sends only channel_id. For key
        // "abc" and type "2", the map is {search_key=abc, channel_id=2}.
        if (!TextUtils.isEmpty(mKey)) {
            params.put("search_key", mKey);
        }
        if(!TextUtils.isEmpty(producedType)){
            params.put("channel_id", producedType);
        }
        return params;
    }
}
