/*
 * Adapter that lets a NewView stand in where the work tab presenter expects a
 * WorkTabContract.View. Only showWorkInfo is forwarded. showWorkData, showMessageInfo and
 * showVersion do nothing, so message and version results delivered through this adapter go
 * nowhere. Every loading, toast and page callback does nothing, and the accessors return null or
 * false.
 */
package com.raldedor.jiebao.modules.main.tab.work;

import android.content.Context;
import android.view.View;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;

public class WorkTabContractView implements WorkTabContract.View {

    public WorkTabContract.NewView mNewView;

    public WorkTabContractView(WorkTabContract.NewView newView) {
        this.mNewView = newView;
    }

    /**
     * Not forwarded, although NewView declares the same method. The presenter shown never calls it
     * and uses showWorkInfo instead.
     */
    @Override
    public void showWorkData(WorkTabInfoResult.Data data) {

    }

    @Override
    public void showMessageInfo(MineResult.Data data) {

    }

    @Override
    public void showVersion(VersionResult.Data version) {

    }

    @Override
    public void showWorkInfo(WorkTabInfoResult result) {
        // Receives both the parsed result and the null sent for any failed request, so the wrapped
        // view must handle null.
        mNewView.showWorkInfo(result);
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

    /**
     * Written fully qualified here, but it is the same android.view.View imported above.
     */
    @Override
    public android.view.View getRootView() {
        return null;
    }
}
