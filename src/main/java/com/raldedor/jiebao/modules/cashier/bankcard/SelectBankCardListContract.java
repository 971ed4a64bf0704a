/*
 * Ties the card picker's list view to its presenter: the presenter, built on the generic list
 * presenter, delivers loaded items through showBankCards, which the activity forwards to its
 * adapter.
 */
package com.raldedor.jiebao.modules.cashier.bankcard;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface SelectBankCardListContract {
    interface View extends ZJBaseListView {
        void showBankCards(List<SelectBankCardListResult.Item> elements);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
