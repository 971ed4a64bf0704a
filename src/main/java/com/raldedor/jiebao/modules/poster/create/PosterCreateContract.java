/*
 * Pairs the create-poster screen with its presenter: the presenter receives a title and a preview
 * url, and the view is told whether creation succeeded or failed.
 */
package com.raldedor.jiebao.modules.poster.create;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface PosterCreateContract {
    interface View extends ZJBaseView {
        void onCreateFailed();
        void onCreateSuccess();
    }
    abstract class AbstractPresenter extends ZJBasePresenter<PosterCreateContract.View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        abstract public void createPoster(String title, String url);
    }
}
