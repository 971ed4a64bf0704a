/*
 * Defines the contract between the work tab's presenter and its views. AbstractPresenter is bound
 * to a View when it is built, and its request methods cover version, delete, message info, tab
 * info, statistics and events. The matching results come back through View callbacks. NewView
 * declares the same result callbacks on top of IBaseListView, and WorkTabContractView relays some
 * of them from View to NewView.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public interface WorkTabContract {
    /**
     * Subclasses supply the request methods, and the View passed in goes to ZJBasePresenter.
     */
    abstract class AbstractPresenter extends ZJBasePresenter<View>{

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void requestVersion();
        public abstract void requestDelete(String id);
        public abstract void requestMessageInfo();

        /**
         * The cache flag is passed through to the implementation, which decides what it means.
         */
        public abstract void requestInfo(boolean cache);

        public abstract void requestStatistics();

        public abstract void requestEvent(String month, int is_churn);
    }

    interface View extends ZJBaseView {
        void showVersion(VersionResult.Data data);
        void showDeleteSuccess();
        void showMessageInfo(MineResult.Data data);
        void showError();

        void showInfo(WorkTabInfoResult.Data info);
        void showResult(WorkTabInfoResult result);
        void showStatistics(StatisticsResult.Data data);
        void showEvent(EventListResult.Data data);
    }

    /**
     * Lists the same result callbacks as View, but builds on the list-view base rather than
     * ZJBaseView.
     */
    public interface NewView extends IBaseListView<WorkTabInfoResult> {
        void showVersion(VersionResult.Data data);
        void showInfo(WorkTabInfoResult.Data info);
        void showError();
        void showMessageInfo(MineResult.Data data);
        void showResult(WorkTabInfoResult result);
        void showStatistics(StatisticsResult.Data data);
        void showEvent(EventListResult.Data data);
        void showDeleteSuccess();

    }
}
