/*
 * Pairs the home screen's view, which receives the grouped items to display, with an abstract
 * presenter bound to that view that must implement loadData.
 */
package com.raldedor.jiebao.modules.baike;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

import java.util.List;

public interface BaikeHomeContract {
    interface View extends ZJBaseView {
        void showItems(List<BaikeHomeResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadData();
    }
}
