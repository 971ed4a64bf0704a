/*
 * Pairs the catalog view, which receives a parsed catalog result, with an abstract list presenter
 * that takes a module id for its requests.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

/**
 * 头条-目录
 */
public interface NewsCatalogContract {
    interface View extends ZJBaseListView {
        void showCatalog(NewsCatalogResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void setModuleId(String moduleId);
    }
}
