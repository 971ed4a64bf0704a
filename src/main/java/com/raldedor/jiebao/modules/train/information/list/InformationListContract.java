/*
 * Pairs the category list view and presenter: the view receives the whole parsed result through
 * showResult, and the presenter also takes the category id that scopes its requests.
 */
package com.raldedor.jiebao.modules.train.information.list;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;
import com.raldedor.jiebao.modules.train.information.InformationResult;

/**
 * 资讯分类列表
 *
 */
public interface InformationListContract {

    interface View extends ZJBaseListView {

        public void showResult(InformationResult result);
    }

    abstract class AbstractPresenter extends ZJBaseListPresenter<InformationListContract.View> {

        public AbstractPresenter(InformationListContract.View view) {
            super(view);
        }

        /**
         * Must be called before a load so that the request carries the id.
         */
        public abstract void setInformationId(String informationId);
    }
}
