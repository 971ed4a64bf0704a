/*
 * Defines how the product list screen and its presenter talk: a presenter bound to a View at
 * construction sends product and filter requests, and the View gets back the parsed product page
 * or the filter data.
 */
package com.raldedor.jiebao.modules.product.upgrade;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.product.ProductScreenResult;

import java.util.List;

public interface ProductContract {
    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        /**
         * 加载产品列表
         */
        public abstract void loadProductList(String categoryId,
                                             String companyId,
                                             String channelId,
                                             String searchKey,
                                             String tag,
                                             int isInsure);

        /**
         * Requests the filter options for one channel; the result arrives through showScreenData,
         * not as a return value.
         */
        public abstract void loadScreenList(String channelId);
    }

    interface View extends ZJBaseView {
        void showProducts(ProductResult data);

        void showScreenData(List<ProductScreenResult.ScreenData> datas);
    }
}
