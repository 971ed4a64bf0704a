/*
 * Adapts a ServicesTabContract.NewView so it can serve as the view of a LifeMicrovisionPresenter.
 * Only showCourseList is forwarded. Every other ZJBaseView callback has an empty body or returns
 * null or false, so calls to them have no effect.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.content.Context;
import android.view.View;

import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

public class LifeMicContractView implements ServicesTabContract.LifeMicrovisionView{

    /**
     * Not null-checked; if it is null, showCourseList throws.
     */
    public ServicesTabContract.NewView mNewView;
    public LifeMicContractView(ServicesTabContract.NewView mNewView){
        this.mNewView  = mNewView;
    }

    @Override
    public void showCourseList(CourseResult result) {
        // Passes the result through unchanged. LifeMicrovisionPresenter calls this with null after
        // a failed course request, so the NewView must accept null.
        mNewView.showCourseList(result);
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
        // Always false, so any code that checks isDestroy before calling back never stops delivery
        // here.
        return false;
    }

    @Override
    public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
        // Returns null, as do getContext and getRootView, so callers that need an activity or
        // context get none from this adapter.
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

    @Override
    public void stopPullRefresh() {

    }

    @Override
    public void openNoDataPage() {

    }

    @Override
    public View onNoDataPageView() {
        return null;
    }
}
