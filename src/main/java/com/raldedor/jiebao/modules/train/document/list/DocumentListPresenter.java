/*
 * Loads one module's document list from the document-list URL, sending the module id with each
 * page request and forwarding each parsed page to the view.
 */
package com.raldedor.jiebao.modules.train.document.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class DocumentListPresenter extends DocumentListContract.AbstractPresenter {

    public DocumentListPresenter(DocumentListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getDocumentListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return DocumentListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean firstPage) {
        // getElements returns null when the response has no data block, and the adapter's setItems
        // then keeps its current rows. firstPage is not checked, so each result is shown as a
        // whole.
        DocumentListResult meResult = (DocumentListResult)result;
        mView.showItems(meResult.getElements());
    }

    /**
     * Set by setListId before the first refresh. If it is never set, it stays null and goes into
     * the parameter map as a null value.
     */
    public String moduleId;
    @Override
    public void setListId(String id) {
        this.moduleId = id;
    }

    @Override
    public Map<String, String> getExtraParams(String nextId, boolean firstPage) {
        Map<String, String> params = new HashMap<>();
        params.put("module_id", moduleId);

        return params;
    }
}
