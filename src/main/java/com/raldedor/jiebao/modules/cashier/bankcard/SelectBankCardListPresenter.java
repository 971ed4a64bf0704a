/*
 * Gives the generic list presenter what the card list needs: the card-list URL,
 * SelectBankCardListResult as the type to parse replies into, and no extra parameters. bindResult
 * passes the parsed elements on to showBankCards.
 */
package com.raldedor.jiebao.modules.cashier.bankcard;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

public class SelectBankCardListPresenter extends SelectBankCardListContract.AbstractPresenter{
    public SelectBankCardListPresenter(SelectBankCardListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getUserCardListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return SelectBankCardListResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest tag, ZJBaseListResult result, boolean isMemoryCache) {
        // The cast holds because getResultClass names SelectBankCardListResult as the result type.
        mView.showBankCards(((SelectBankCardListResult)result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String action, boolean isMemoryCache) {
        // Returns null, adding no request parameters of its own.
        return null;
    }
}
