/*
 * Pairs the exam center view with its presenter. The view receives the list result and the
 * finished-test count separately. The presenter adds loadTestCount as a request kept apart from
 * the paged list load.
 */
package com.raldedor.jiebao.modules.train.examination;

import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseListView;

public interface ExaminationContract {

    interface View extends ZJBaseListView {
        public void showResult(ExaminationResult result);

        public void showTestCount(ExaminationTestCountResult testCount);
    }


    abstract class AbstractPresenter extends ZJBaseListPresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void loadTestCount();
    }
}
