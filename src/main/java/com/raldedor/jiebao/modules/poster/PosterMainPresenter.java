/*
 * Loads poster pages from the poster endpoint, parses them as PosterResult and passes each result
 * unchanged to the view's showData.
 */
package com.raldedor.jiebao.modules.poster;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class PosterMainPresenter extends PosterMainContract.AbstractPresenter {
    public PosterMainPresenter(PosterMainContract.View view) {
        super(view);
    }

    @Override
    public String getRequestPath() {
        return NetworkConfig.getPosterMainUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return PosterResult.class;
    }

    @Override
    public void applyResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isLoadMore) {
        mView.showData((PosterResult) result);
    }

    @Override
    public Map<String, String> getExtraParams(String lastId, boolean isLoadMore) {
        // Returns null instead of a map; lastId and isLoadMore are ignored.
        return null;
    }

}
