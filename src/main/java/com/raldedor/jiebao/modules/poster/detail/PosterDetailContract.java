/*
 * Pairs the poster detail screen with its presenter: the presenter saves a poster or deletes one
 * by id, and the view hears back only about a successful delete.
 */
package com.raldedor.jiebao.modules.poster.detail;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface PosterDetailContract {
    interface View extends ZJBaseView {
        void onDeleteSuccess();
    }
    abstract class AbstractPresenter extends ZJBasePresenter<PosterDetailContract.View> {
        public AbstractPresenter(View view) {
            super(view);
        }

        abstract public void savePoster();
        abstract public void deletePoster(String id);
    }
}
