/*
 * Links the poster grid screen and its presenter: the view gets whole PosterResult objects through
 * showData, on top of the base grid view and presenter.
 */
package com.raldedor.jiebao.modules.poster;

import com.raldedor.jiebao.framework.ui.ZJBaseGridPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseGridView;

public interface PosterMainContract {

    interface View extends ZJBaseGridView {
        void showData(PosterResult result);
    }

    abstract class AbstractPresenter extends ZJBaseGridPresenter<View> {
        public AbstractPresenter(View view) {
            super(view);
        }
    }
}
