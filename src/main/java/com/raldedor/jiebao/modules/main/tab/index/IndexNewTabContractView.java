/*
 * Wraps a NewView so that it can serve as the View a presenter requires. Most data callbacks pass
 * their argument on unchanged, but two do not. showIndexTabData never reaches the wrapped view; it
 * only copies the service phone number into the current account's user. showMessageInfo also turns
 * the unread count into an app badge.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import android.content.Context;
import android.view.View;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.business.WorkTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.badge.BadgeManager;

/**
 * Forwards presenter results to a {@link IndexNewTabContract.NewView}; the base view hooks do nothing.
 */
public class IndexNewTabContractView implements IndexNewTabContract.View {

    /**
     * Set once by the constructor. If it is null, showIndexTabInfo, showWorkTab, showZjResultData,
     * showProductListData, showReportData and showVersion throw NullPointerException.
     */
    public IndexNewTabContract.NewView mNewView;

    public IndexNewTabContractView(IndexNewTabContract.NewView newView) {
        mNewView = newView;
    }

    @Override
    public View getRootView() {
        // This method, getZJBaseFragmentActivity, getViewID and getContext all return null. Code
        // that drives this adapter must not rely on a real view, activity or context.
        return null;
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        return null;
    }

    @Override
    public String getViewID() {
        return null;
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }

    @Override
    public void showModalLoadingDialog() {

    }

    @Override
    public void closeModalLoadingDialog() {

    }

    @Override
    public void showWarningToast(int errorCode, String errorMessage) {

    }

    @Override
    public View onNoDataPageView() {
        return null;
    }

    @Override
    public void openNoDataPage() {

    }

    @Override
    public void openDataErrorPage(String message) {

    }

    @Override
    public void openNoNetworkErrorPage(String message) {

    }

    @Override
    public void openNetworkErrorPage(String message) {

    }

    @Override
    public void openInitialPage() {

    }

    @Override
    public void openBusinessPage() {

    }

    @Override
    public void startNavigationBarLoading() {

    }

    @Override
    public void stopNavigationBarLoading() {

    }

    @Override
    public void stopPullRefresh() {

    }

    @Override
    public boolean isDestroy() {
        // Always returns false, so any check for a destroyed view before delivering results treats
        // this adapter as alive.
        return false;
    }

    /**
     * Passes the result on unchanged, including null.
     */
    @Override
    public void showIndexTabInfo(IndexNewTabInfoResult info) {
        mNewView.showIndexTabInfo(info);
    }

    @Override
    public void showIndexTabData(IndexNewTabInfoResult.Data data) {
        // A null payload or a missing user leaves everything untouched.
        if (data != null) {
            if (AccountManager.getInstance().getUser() != null) {
                // Writes into the user object held by AccountManager, so later readers of that
                // user see the new number.
                AccountManager.getInstance().getUser().service_tel = data.service_tel;
            }
        }
    }

    @Override
    public void showMessageInfo(MineResult.Data data) {
        if (data != null) {
            try {
                // The view is updated before the count is parsed, so a bad count still lets the
                // message info show. The catch below also swallows any exception the wrapped view
                // throws.
                mNewView.showMessageInfo(data);

                // unread_num is a string: "12" sets the badge to 12. A null, empty or non-numeric
                // value throws NumberFormatException, and the badge then keeps its old count.
                int msgCount = Integer.parseInt(data.unread_num);
                BadgeManager.getInstance().updateBadge(msgCount);
            } catch (Throwable e) {

            }
        }
    }

    @Override
    public void showWorkTab(WorkTabInfoResult info) {
        mNewView.showWorkTab(info);
    }

    @Override
    public void showZjResultData(ZJResult.Data data) {
        mNewView.showZjResultData(data);
    }

    @Override
    public void showProductListData(ProductListResult.Data data) {
        mNewView.showProductListData(data);
    }

    @Override
    public void showReportData(ReportDataResult result) {
        mNewView.showReportData(result);
    }

    @Override
    public void showVersion(VersionResult.Data data) {
        mNewView.showVersion(data);
    }
}
