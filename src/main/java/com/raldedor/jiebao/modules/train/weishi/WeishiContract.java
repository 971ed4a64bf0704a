/*
 * Pairs the information list view, which receives loaded items, with a presenter base that the
 * list framework drives.
 */
package com.raldedor.jiebao.modules.train.weishi;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

import java.util.List;

public interface WeishiContract {
    interface View extends ZJBaseListView {
        void showItems(List<WeishiResult.Item> items);
    }

    /**
     * Adds nothing to the base list presenter except binding it to this View type.
     */
    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }
    }

}
