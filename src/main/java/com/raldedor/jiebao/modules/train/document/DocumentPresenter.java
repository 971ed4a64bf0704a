/*
 * Requests the document index and pushes it to the view as flattened rows.
 */
package com.raldedor.jiebao.modules.train.document;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class DocumentPresenter extends DocumentContract.AbstractPresenter {
    public DocumentPresenter(DocumentContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getDocumentIndexUrl();
    }

    @Override
    public Map<String, String> getExtraParams(String sortType, boolean isPullRefresh) {
        // The index takes no extra parameters, so null is returned whatever the sort type or
        // refresh kind.
        return null;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean isPullRefresh) {
        // getElements builds a new flat list of title and document rows on each call. It returns
        // null when the response has no data.
        mView.showItems(((DocumentResult) result).getElements());
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return DocumentResult.class;
    }
}
