/*
 * Pairs the give-insurance list screen with its presenter: the view adds only showItems to
 * ZJBaseListView, and presenters extend ZJBaseListPresenter typed to that view.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface GiveInsuranceListContract {

    interface View extends ZJBaseListView {
        void showItems(List<GiveInsuranceListResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<GiveInsuranceListContract.View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }

}
