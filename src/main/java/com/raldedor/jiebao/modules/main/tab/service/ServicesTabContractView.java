/*
 * Lets a ServicesTabContract.NewView act as the full services tab View for ServicesTabPresenter.
 * Each display callback is forwarded unchanged to mNewView: tab info, save success, placards,
 * statistics, article, course and WeChat lists. All remaining ZJBaseView and list callbacks have
 * empty bodies or return null or false. Error pages, loading dialogs, toasts, pull-to-refresh and
 * the no-data page therefore have no effect through this adapter.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.content.Context;
import android.view.View;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;

public class ServicesTabContractView implements ServicesTabContract.View {

    /**
     * Receives every forwarded call; not null-checked, so a null here makes each display call
     * throw.
     */
    public ServicesTabContract.NewView mNewView;

    public ServicesTabContractView(ServicesTabContract.NewView mNewView) {
        this.mNewView = mNewView;
    }

    @Override
    public void showServicesTabInfo(ServicesTabInfoResult result) {
        // null passes through unchanged. ServicesTabPresenter sends null here after any failed
        // request except the forward save.
        mNewView.showServicesTabInfo(result);
    }

    @Override
    public void onSaveSuccess(){
        // Reached only after the forward-save request succeeds.
        mNewView.onSaveSuccess();
    }
    @Override
    public void showPlacards(ServicePlacardResult result) {
        mNewView.showPlacards(result);
    }

    @Override
    public void showStatisticsTabInfo(StatisticsTabInfoResult result) {
        mNewView.showStatisticsTabInfo(result);
    }

    @Override
    public void showArticleList(ArticleListResult result) {
        mNewView.showArticleList(result);
    }

    @Override
    public void showCourseList(CourseResult result) {
        mNewView.showCourseList(result);
    }

    @Override
    public void showWechatList(WechatResult result) {
        mNewView.showWechatList(result);
    }

    /**
     * No effect, so any no-data or pull-refresh state must be handled by the NewView in its show
     * methods.
     */
    @Override
    public void openNoDataPage() {

    }

    @Override
    public View onNoDataPageView() {
        return null;
    }

    @Override
    public void stopPullRefresh() {

    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void openInitialPage() {

    }

    @Override
    public void openNetworkErrorPage(String rootUrl) {

    }

    @Override
    public void openNoNetworkErrorPage(String rootUrl) {

    }

    @Override
    public void openDataErrorPage(String rootUrl) {

    }

    @Override
    public void startNavigationBarLoading() {

    }

    @Override
    public void stopNavigationBarLoading() {

    }

    @Override
    public String getViewID() {
        return null;
    }

    @Override
    public boolean isDestroy() {
        // Always false, so the presenter is never told that this view has gone away.
        return false;
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        // Returns null, as do getContext, getRootView and getViewID, so nothing reached through
        // this adapter can supply an activity or context.
        return null;
    }

    @Override
    public void openBusinessPage() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showWarningToast(int code, String msg) {

    }

    @Override
    public void showModalLoadingDialog() {

    }

    @Override
    public void closeModalLoadingDialog() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void closeLoadingDialog() {

    }
}
