/*
 * Defines the two sides of the product list. The view shows filter screens and product items. The
 * presenter, built on ZJBaseListPresenter, takes request parameters, a product type code and
 * filter maps. ProductListActivity implements View and sends the codes "1" or "2" through these
 * methods.
 */
package com.raldedor.jiebao.modules.product;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.HashMap;
import java.util.List;

/**
 * Contract for managing product model
 */

public interface ProductListContract {
    interface View extends ZJBaseListView{
        void showScreens(List<ProductScreenResult.ScreenData> screens);
        void showProductItems(List<ProductListResult.Item> items);
    }
    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View uiView) {
            super(uiView);
        }

        /**
         * ProductListActivity calls this with the key "channel_id" and the value "1" or "2".
         */
        public abstract  void setParam(String key, String value);

        public abstract void setProductType(String pt);

        /**
         * The map that ProductListActivity passes already includes channel_id.
         */
        public abstract void setScreenFilter(HashMap<String, String> params);
    }
}
