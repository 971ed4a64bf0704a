/*
 * Declares the index tab's contract. View has one callback for each kind of payload: tab info,
 * service data, messages, work tools, category results, product lists, report data and version.
 * AbstractPresenter has the request methods that feed those callbacks. NewView repeats the
 * callbacks on a list-view base, but the presenter only accepts View.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.raldedor.jiebao.framework.now.Intrface.IBaseListView;
import com.raldedor.jiebao.framework.ui.ZJBasePresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseView;
import com.raldedor.jiebao.modules.main.tab.business.WorkTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public interface IndexNewTabContract {

    interface View extends ZJBaseView {
        void showIndexTabInfo(IndexNewTabInfoResult info);

        void showIndexTabData(IndexNewTabInfoResult.Data data);

        void showMessageInfo(MineResult.Data data);

        void showWorkTab(WorkTabInfoResult info);

        void showZjResultData(ZJResult.Data data);

        void showProductListData(ProductListResult.Data data);

        void showReportData(ReportDataResult result);
        void showVersion(VersionResult.Data data);
    }

    /**
     * NewView's showIndexTabData takes IndexTabInfoResult.Data, while View's takes
     * IndexNewTabInfoResult.Data. Because of this, an adapter between the two cannot hand that
     * payload straight through.
     */
    interface NewView extends IBaseListView<IndexNewTabInfoResult> {
        void showIndexTabInfo(IndexNewTabInfoResult info);

        void showIndexTabData(IndexTabInfoResult.Data data);

        void showMessageInfo(MineResult.Data data);

        void showWorkTab(WorkTabInfoResult info);

        void showZjResultData(ZJResult.Data data);

        void showProductListData(ProductListResult.Data data);

        void showReportData(ReportDataResult result);
        void showVersion(VersionResult.Data data);
    }

    /**
     * A NewView can reach this presenter only through an adapter that implements View, such as
     * IndexNewTabContractView.
     */
    abstract class AbstractPresenter extends ZJBasePresenter<View> {

        public AbstractPresenter(View view) {
            super(view);
        }

        public abstract void saveForward(String infoId);

        public abstract void saveImage(String infoId);
        public abstract void requestProductList(String detailsId);
        public abstract void requestZJList(String category_id);

        /**
         * The same loading entry point as the guest presenter, with isLoadMore choosing between
         * paging and a fresh load.
         */
        public abstract void requestInfo(boolean isLoadMore);

        public abstract void requestMessageInfo();

        public abstract void requestReportData();

        public abstract void requestWorkTool();

        public abstract void requestVersion();
    }
}
