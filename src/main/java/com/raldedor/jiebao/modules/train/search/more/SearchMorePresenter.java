/*
 * Loads more training search results for one keyword and section type, from the same address the
 * first search uses. The setters store the key and type, which are read when the request
 * parameters are built. parse converts the reply text with Gson and records the type on the
 * result. bindResult then flattens the result through getElements and hands the rows to the view.
 */
package com.raldedor.jiebao.modules.train.search.more;

import com.app.model.IRequest;
import com.elrinex.utils.GsonUtils;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchMorePresenter extends SearchMoreContact.AbstractPresenter {

    public String searchKey;
    public int mSearchType;

    public SearchMorePresenter(SearchMoreContact.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getTrainSearchUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return TrainSearchMoreResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isMore) {
        mView.showItems(((TrainSearchMoreResult) result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String url, boolean isMore) {
        Map map = new HashMap();
        // The type is sent as its decimal text, e.g. 2 becomes "2"; a key that was never set is
        // put in as null.
        map.put("type", mSearchType + "");
        map.put("keyword", searchKey);

        return map;
    }

    @Override
    public void setSearchKey(String key) {
        searchKey = key;
    }

    @Override
    public void setSearchType(int type) {
        mSearchType = type;
    }

    @Override
    public ZJBaseListResult parse(IRequest request, String result) {
        TrainSearchMoreResult moreResult = GsonUtils.fromJson(result, TrainSearchMoreResult.class);
        // The requested type is set on the result right after parsing, before bindResult reads its
        // elements.
        moreResult.setSearchType(mSearchType);
        return moreResult;
    }

    @Override
    public boolean onParse(IRequest request) {
        return true;
    }

}
