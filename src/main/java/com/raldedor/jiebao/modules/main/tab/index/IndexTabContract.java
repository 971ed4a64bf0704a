/*
 * Pairs a View that shows home info, home data, message info and version info with an abstract
 * presenter that declares three requests. A subclass carries out the requests and reports results
 * through the View.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public interface IndexTabContract {

    interface View extends ZJBaseView {

        /**
         * 首页信息
         */
        void showInfo(IndexTabInfoResult info);

        /**
         * 首页信息
         */
        void showData(IndexTabInfoResult.Data data);

        /**
         * 我的信息
         */
        void showMessageInfo(MineResult.Data data);

        /**
         * 版本信息
         */
        void showVersion(VersionResult.Data data);
    }


    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        /**
         * The View goes straight to the ZJBasePresenter constructor.
         */
        public AbstractPresenter(View v) {
            super(v);
        }

        public abstract void requestInfo(boolean isShowLoad);

        public abstract void requestMessageInfo();

        public abstract void requestVersion();
    }
}
