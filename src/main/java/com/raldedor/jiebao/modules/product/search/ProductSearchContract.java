/*
 * Declares the search screen's view and presenter pair: the view receives a ProductListResult
 * through showResult, and the presenter adds search(key, producedType) on top of the list
 * presenter base.
 */
package com.raldedor.jiebao.modules.product.search;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;
import com.raldedor.jiebao.modules.product.ProductListResult;

public interface ProductSearchContract {
    interface View extends ZJBaseListView {
        void showResult(ProductListResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<ProductSearchContract.View> {


        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void search(String key,String producedType);
    }
}
