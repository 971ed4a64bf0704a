/*
 * Declares the two sides of the list screen: the view receives fetched items through showItems,
 * and the presenter, a ZJBaseListPresenter bound to that view, must accept the id that scopes each
 * request.
 */
package com.raldedor.jiebao.modules.baike.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface BaikeListContract {


    interface View extends ZJBaseListView{

        void showItems(List<BaikeListResult.Item> elements);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View>{

        public AbstractPresenter(View v) {
            super(v);
        }
        public abstract void setId(String id);
    }

}
