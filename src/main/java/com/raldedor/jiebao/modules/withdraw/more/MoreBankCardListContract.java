/*
 * Links the bank card list screen to its presenter. The view receives the parsed cards through
 * showBankCards, and the abstract presenter binds the shared list presenter to this view type.
 */
package com.raldedor.jiebao.modules.withdraw.more;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface MoreBankCardListContract {
    interface View extends ZJBaseListView {
        void showBankCards(List<MoreBankCardResult.Item> items);
    }


    /**
     * 列表页面逻辑
     */
    abstract class AbstractPresenter extends ZJBaseListPresenter<MoreBankCardListContract.View> {

        public AbstractPresenter(MoreBankCardListContract.View view) {
            super(view);
        }
    }
}
