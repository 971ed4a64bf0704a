/*
 * Sets up the shared list presenter for the bound-card request: its endpoint, MoreBankCardResult
 * as the parse target, and delivery of the parsed rows to showBankCards.
 */
package com.raldedor.jiebao.modules.withdraw.more;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.Map;

/**
 *
 * 更多界面 已经绑定的银行卡展示
 *
 */

public class MoreBankCardListPresenter extends MoreBankCardListContract.AbstractPresenter {

    public MoreBankCardListPresenter(MoreBankCardListContract.View view) {
        super(view);
    }

    @Override
    public String getUrl() {
        return NetworkConfig.getUserCardListUrl();
    }

    @Override
    public Class<? extends ZJBaseListResult> getResultClass() {
        return MoreBankCardResult.class;
    }

    @Override
    public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean canLoad) {
        // getElements adds the add-card row, so the view gets that row after the cards even when
        // none are bound.
        mView.showBankCards(((MoreBankCardResult)result).getElements());
    }

    @Override
    public Map<String, String> getExtraParams(String keyword, boolean canLoadMore) {
        // Returns null to add no parameters of its own.
        return null;
    }
}
