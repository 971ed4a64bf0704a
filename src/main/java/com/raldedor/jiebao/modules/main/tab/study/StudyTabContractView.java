/*
 * Adapter that lets a NewView stand in where the presenter expects a StudyContract.View. It
 * forwards only showStudyData. Every loading, toast, page-switch and navigation callback does
 * nothing, and the accessors return null or false.
 */
package com.raldedor.jiebao.modules.main.tab.study;

import android.content.Context;
import android.view.View;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class StudyTabContractView implements StudyContract.View {

    public StudyContract.NewView mNewView;

    public StudyTabContractView(StudyContract.NewView newView) {
        this.mNewView = newView;
    }

    @Override
    public void showStudyData(StudyResult.Data data) {
        // This is the one forwarding path. Success data and the null sent on error both reach the
        // wrapped view unchanged, so mNewView must be set before the presenter's first callback.
        mNewView.showStudyData(data);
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
    public void showWarningToast(int code, String message) {

    }

    @Override
    public void stopNavigationBarLoading() {

    }

    @Override
    public void startNavigationBarLoading() {

    }

    @Override
    public void stopPullRefresh() {

    }

    @Override
    public void openInitialPage() {

    }

    @Override
    public void openBusinessPage() {

    }

    @Override
    public void openDataErrorPage(String s) {

    }

    @Override
    public void openNetworkErrorPage(String s) {

    }

    @Override
    public void openNoNetworkErrorPage(String s) {

    }

    @Override
    public void openNoDataPage() {

    }

    @Override
    public View onNoDataPageView() {
        return null;
    }

    @Override
    public boolean isDestroy() {
        // Always false, whatever the state of the wrapped view.
        return false;
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public String getViewID() {
        return null;
    }

    @Override
    public View getRootView() {
        return null;
    }
}
