/*
 * Adapts a WorkTabContract.NewView to the WorkTabContract.View that the presenter is built with.
 * It forwards showDeleteSuccess, showError, showResult, showStatistics and showEvent unchanged to
 * the wrapped NewView. showVersion, showInfo and showMessageInfo do nothing, nor do the loading,
 * toast, refresh and page-switch methods from ZJBaseView. Its context, activity, root view,
 * no-data view and view ID are all null, so any presenter code that needs them gets null from this
 * view.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.content.Context;
import android.view.View;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public class WorkTabContractView implements WorkTabContract.View {
    /**
     * Set once in the constructor; a null here would make each forwarding callback throw
     * NullPointerException.
     */
    public WorkTabContract.NewView mNewView;

    public WorkTabContractView(WorkTabContract.NewView newView) {
        mNewView = newView;
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showModalLoadingDialog() {
    }

    @Override
    public void closeLoadingDialog() {
    }

    @Override
    public void closeModalLoadingDialog() {
    }

    @Override
    public void showWarningToast(int type, String msg) {
    }

    @Override
    public void stopPullRefresh() {
    }

    /**
     * Always false, so a caller that checks this before delivering a result will always go on to
     * deliver it.
     */
    @Override
    public boolean isDestroy() {
        return false;
    }

    @Override
    public void openNetworkErrorPage(String type) {
    }

    @Override
    public void openInitialPage() {
    }

    @Override
    public void openNoNetworkErrorPage(String type) {
    }

    @Override
    public void openNoDataPage() {
    }

    @Override
    public void openBusinessPage() {

    }

    @Override
    public void openDataErrorPage(String type) {
    }

    @Override
    public View onNoDataPageView() {
        return null;
    }

    @Override
    public android.view.View getRootView() {
        return null;
    }

    @Override
    public String getViewID() {
        return null;
    }

    @Override
    public void startNavigationBarLoading() {

    }

    @Override
    public void stopNavigationBarLoading() {

    }

    /**
     * Null here means a presenter cannot get a Context through this view.
     */
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        return null;
    }
    /**
     * Not relayed to mNewView, even though NewView declares showVersion; the same holds for
     * showInfo and showMessageInfo below.
     */
    @Override
    public void showVersion(VersionResult.Data data) {

    }

    @Override
    public void showDeleteSuccess() {
        mNewView.showDeleteSuccess();
    }

    @Override
    public void showInfo(WorkTabInfoResult.Data data) {

    }

    @Override
    public void showError() {
        mNewView.showError();
    }

    @Override
    public void showMessageInfo(MineResult.Data data) {

    }

    @Override
    public void showResult(WorkTabInfoResult result) {
        // Passes the whole WorkTabInfoResult unchanged to the wrapped NewView.
        mNewView.showResult(result);
    }

    @Override
    public void showStatistics(StatisticsResult.Data data) {
        mNewView.showStatistics(data);
    }

    @Override
    public void showEvent(EventListResult.Data data) {
        mNewView.showEvent(data);
    }
}
