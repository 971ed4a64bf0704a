/*
 * Pairs the activity list view, which receives a whole ActResult through showList, with an
 * abstract presenter bound to that view through ZJBaseListPresenter.
 */
package com.raldedor.jiebao.modules.main.tab.index.act;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface ActListContract {

    public interface View extends ZJBaseListView {
        public void showList(ActResult result);
    }

    public abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
    }

}
