/*
 * Drives the new index tab. Each request method builds a ZJNetworkRequest for one endpoint and
 * sends it through a model tied to the matching result class. The framework then calls back
 * onRequestSuccess, onDataError or onNetworkError with the outcome. These callbacks dispatch on
 * the request url, cast the result to the type its model parsed, and pass it to a View show
 * method, ending by closing the loading dialog. pageIndex is the paging state shared between
 * requestZJList and the success branch that advances it.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.modules.main.tab.business.WorkTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.item.huoke.HuokeResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public class IndexNewTabPresenter extends IndexNewTabContract.AbstractPresenter {

    /**
     * 模块数据Model
     */
    public ZJNetworkModel mCheckVersionModel;
    /**
     * Each model is created once in the constructor and reused for every request of its kind. The
     * class passed to it decides which result type onRequestSuccess receives.
     */
    public ZJNetworkModel mMessageModel;
    public ZJNetworkModel mVersionModel;
    public ZJNetworkModel huokeModel;
    public ZJNetworkModel productListModel;
    public ZJNetworkModel zjListModel;
    public ZJNetworkModel reportDataModel;
    public ZJNetworkModel workTabModel;

    /**
     * Next page to request in requestZJList. It starts at 1 and returns to 1 through
     * resetPageIndex.
     */
    public int pageIndex = 1;

    public IndexNewTabPresenter(IndexNewTabContract.View mView) {
        super(mView);
        // mCheckVersionModel parses into IndexNewTabInfoResult and carries the index tab request;
        // the version check goes through mVersionModel.
        mCheckVersionModel = new ZJNetworkModel<>(IndexNewTabInfoResult.class);
        mMessageModel = new ZJNetworkModel<>(MineResult.class);
        mVersionModel = new ZJNetworkModel<>(VersionResult.class);
        huokeModel = new ZJNetworkModel<>(HuokeResult.class);
        productListModel = new ZJNetworkModel<>(ProductListResult.class);
        zjListModel = new ZJNetworkModel<>(ZJResult.class);
        reportDataModel = new ZJNetworkModel<>(ReportDataResult.class);
        workTabModel = new ZJNetworkModel<>(WorkTabInfoResult.class);
    }

    @Override
    public void saveForward(String infoId) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getForwardSaveUrl());
        request.addParam("infoId", infoId);
        // A fresh model with the base result type serves each call. onRequestSuccess has no branch
        // for this url, so a success only closes the loading dialog.
        new ZJNetworkModel<ZJBaseResult>(ZJBaseResult.class).sendRequest(request, this);
    }

    @Override
    public void saveImage(String infoId) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getImageSaveUrl());
        request.addParam("infoId", infoId);
        // Same pattern as saveForward, against the image save url.
        new ZJNetworkModel<ZJBaseResult>(ZJBaseResult.class).sendRequest(request, this);
    }

    @Override
    public void requestReportData() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getReportData());
        reportDataModel.sendRequest(request, this);
    }

    @Override
    public void requestWorkTool() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getWorkTool());
        workTabModel.sendRequest(request, this);
    }

    /**
     * Call this before reloading the first page; otherwise the next requestZJList continues from
     * the last page that succeeded.
     */
    public void resetPageIndex() {
        pageIndex = 1;
    }

    @Override
    public void requestProductList(String detailsId) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getIndexProductList());
        request.addParam("category_id", detailsId);
        productListModel.sendRequest(request, this);
    }

    @Override
    public void requestZJList(String category_id) {
        // The dialog is opened here while the request's own loading style is None, so only this
        // dialog shows. Every callback closes it.
        mView.showLoadingDialog();
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getIndexZJList());
        // Concatenating with "" turns a null category_id into the text "null".
        request.addParam("category_id", category_id + "");
        request.addParam("page", pageIndex + "");
        request.setLoadingStyle(MDFLoadingStyle.None);
        zjListModel.sendRequest(request, this);
        // The page advances only when the request succeeds, so a failed page is requested again.
        // The first successful call sends page=1 and leaves pageIndex at 2.
    }


    @Override
    public void requestInfo(boolean retry) {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getIndexTabUrl());
        // When retry is false, the loading style is set to None. When it is true, the request
        // keeps the style that ZJNetworkRequest.create gave it.
        if (!retry) {
            request.setLoadingStyle(MDFLoadingStyle.None);
        }
        mCheckVersionModel.sendRequest(request, this);
    }

    @Override
    public void requestMessageInfo() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getMessageHomePath());
        request.setLoadingStyle(MDFLoadingStyle.None);
        mMessageModel.sendRequest(request, this);
    }

    @Override
    public void requestVersion() {
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCheckVersion());
        request.setLoadingStyle(MDFLoadingStyle.None);
        mVersionModel.sendRequest(request, this);
    }

    @Override
    public boolean onDataError(String service, int reason, String msg, ZJBaseResult result, boolean isTimeOut) {
        // A failed index tab request clears the index tab by sending null to both view methods.
        if (NetworkConfig.isApiEqual(service, NetworkConfig.getIndexTabUrl())) {
            mView.showIndexTabInfo(null);
            mView.showIndexTabData(null);
        }
        // Runs for every failing service, so the dialog opened by requestZJList does not stay
        // open.
        mView.closeLoadingDialog();
        return super.onDataError(service, reason, msg, result, isTimeOut);
    }

    @Override
    public boolean onNetworkError(String service, int status, String msg, boolean showOffline) {
        // Network failures of the index tab clear it the same way data errors do.
        if (NetworkConfig.isApiEqual(service, NetworkConfig.getIndexTabUrl())) {
            mView.showIndexTabInfo(null);
            mView.showIndexTabData(null);
        }
        mView.closeLoadingDialog();
        return super.onNetworkError(service, status, msg, showOffline);
    }

    @Override
    public void onRequestSuccess(ZJNetworkRequest request, ZJBaseResult result) {
        // Each branch casts to the class its model was built with. For example, the index ZJ list
        // url is sent through zjListModel, built with ZJResult.class, so the cast at that branch
        // holds.
        if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getIndexTabUrl())) {
            IndexNewTabInfoResult checkResult = (IndexNewTabInfoResult) result;
            mView.showIndexTabInfo(checkResult);
            mView.showIndexTabData(checkResult.data);

        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getMessageHomePath())) {
            MineResult messageResult = (MineResult) result;
            mView.showMessageInfo(messageResult.data);

        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getCheckVersion())) {
            VersionResult checkResult = (VersionResult) result;
            mView.showVersion(checkResult.data);

            //获客数据不在此处理
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getSourcePath())) {

            //更多产品数据---------------------------------------------
        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getIndexZJList())) {
            ZJResult checkResult = (ZJResult) result;
            // pageIndex advances before the data is shown; after two successful loads starting
            // from page 1, it is 3.
            pageIndex++;
            mView.showZjResultData(checkResult.data);

        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getIndexProductList())) {
            ProductListResult checkResult = (ProductListResult) result;
            mView.showProductListData(checkResult.data);

        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getReportData())) {
            ReportDataResult checkResult = (ReportDataResult) result;
            mView.showReportData(checkResult);

        } else if (NetworkConfig.isApiEqual(request.getUrl(), NetworkConfig.getWorkTool())) {
            WorkTabInfoResult checkResult = (WorkTabInfoResult) result;
            mView.showWorkTab(checkResult);
        }
        // Runs after every success, whether or not the url matched a branch.
        mView.closeLoadingDialog();
    }

}
