/*
 * Contract for the study center tab: the presenter fetches study data and pushes the parsed
 * payload to a View. NewView repeats showStudyData for list-style screens, and
 * StudyTabContractView adapts a NewView to View.
 */
package com.raldedor.jiebao.modules.main.tab.study;

import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;

public interface StudyContract {

    interface View extends ZJBaseView {

        void showStudyData(StudyResult.Data data);
    }

    interface NewView extends IBaseListView<StudyResult> {

        void showStudyData(StudyResult.Data data);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View mView) {
            super(mView);
        }

        /**
         * 请求学习中心的数据
         */
        public abstract void requestStudyInfo();
    }
}
