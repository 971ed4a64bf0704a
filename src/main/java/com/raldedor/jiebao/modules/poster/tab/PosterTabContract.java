/*
 * Ties the poster tab screen to its presenter: the view receives item lists through showItems, and
 * the presenter, a grid presenter over that view, is given a module id before loading.
 */
package com.raldedor.jiebao.modules.poster.tab;

import com.raldedor.jiebao.framework.ui.ZJBaseGridPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseGridView;

import java.util.List;

public interface PosterTabContract {

    interface View extends ZJBaseGridView {
        void showItems(List<PosterTabResult.Item> items);
    }

    abstract class AbstractPresenter extends ZJBaseGridPresenter<PosterTabContract.View> {

        public AbstractPresenter(PosterTabContract.View view) {
            super(view);
        }

        public abstract void setModuleId(String moduleId);
    }

}
