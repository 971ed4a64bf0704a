/*
 * Pairs the bank card list view, which receives loaded items through showItems, with a presenter
 * built on the list presenter base.
 */
package com.raldedor.jiebao.modules.bindcard.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface BankCardListContract {

	interface View extends ZJBaseListView {

		void showItems(List<BankCardListResult.Item> items);
	}

	abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

		public AbstractPresenter(View view) {
			super(view);
		}
	}
}
