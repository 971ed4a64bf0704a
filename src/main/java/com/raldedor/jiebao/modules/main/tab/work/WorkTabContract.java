/*
 * Contract for the work tab: the presenter issues three independent requests, for tab content,
 * message status and version. The View receives each result through its own show method. NewView
 * mirrors the same four callbacks for list-style screens, and WorkTabContractView adapts one to
 * the other.
 */
package com.raldedor.jiebao.modules.main.tab.work;

import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public interface WorkTabContract {

    interface View extends ZJBaseView {

        void showWorkData(WorkTabInfoResult.Data data);

        /**
         * 更新消息通知状态
         */
        void showMessageInfo(MineResult.Data data);

        /**
         * 检查版本
         * @param version
         */
        void showVersion(VersionResult.Data version);

        /**
         * Takes the whole result, not just data. The presenter also passes null here whenever any
         * of its requests fails.
         */
        void showWorkInfo(WorkTabInfoResult result);
    }

    interface NewView extends IBaseListView<WorkTabInfoResult> {

        void showWorkData(WorkTabInfoResult.Data data);

        /**
         * 更新消息通知状态
         */
        void showMessageInfo(MineResult.Data data);

        /**
         * 检查版本
         * @param version
         */
        void showVersion(VersionResult.Data version);

        void showWorkInfo(WorkTabInfoResult result);
    }

    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View mView) {
            super(mView);
        }

        /**
         * When showDialog is false the request runs with no loading indicator. When true it keeps
         * the request's default style.
         */
        public abstract void requestInfo(boolean showDialog);

        public abstract void requestMessageInfo();

        /**
         * 检查版本更新
         */
        public abstract void requestVersion();
    }
}
