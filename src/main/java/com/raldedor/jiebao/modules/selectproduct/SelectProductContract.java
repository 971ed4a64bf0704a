/*
 * Connects the picker view, which receives a page of products, with a list presenter that adds
 * setKeyword to carry the search term into requests.
 */
package com.raldedor.jiebao.modules.selectproduct;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface SelectProductContract {

    interface View extends ZJBaseListView {
        void showProducts(List<SelectProductResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }
        public abstract void setKeyword(String key);
    }
}
