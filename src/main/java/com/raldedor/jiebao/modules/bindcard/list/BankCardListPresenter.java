/*
 * Supplies the endpoint and result class the list presenter base needs to load bank cards, and
 * passes the items of each parsed result to the view.
 */
package com.raldedor.jiebao.modules.bindcard.list;

import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.List;
import java.util.Map;

public class BankCardListPresenter extends BankCardListContract.AbstractPresenter {

	public BankCardListPresenter(BankCardListContract.View view) {
		super(view);
	}

	@Override
	public String getUrl() {
		return NetworkConfig.getBankCardList();
	}

	@Override
	public Map<String, String> getExtraParams(String tag, boolean isReset) {
		// Returns null for every tag and reset flag, so this presenter adds no request parameters
		// of its own.
		return null;
	}

	@Override
	public Class<? extends ZJBaseListResult> getResultClass() {
		return BankCardListResult.class;
	}

	@Override
	public void bindResult(ZJNetworkRequest request, ZJBaseListResult result, boolean mIsReset) {
		BankCardListResult baseListResult = (BankCardListResult) result;
		List<BankCardListResult.Item> items = baseListResult.getElements();
		mView.showItems(items);
	}
}
