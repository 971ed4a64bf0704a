package com.elrinex.uimvp.mvp;

import android.content.Context;
import android.view.View;

/**
 * 基类View.需与MDFBasePresenter相关联
 */
public interface IMDFView {

    /**
     * 打开错误页面
     * @param errorMessage
     */
    void openDataErrorPage(String errorMessage);


    /**
     * 打开无网络错误页面
     * @param errorMessage
     */
    void openNoNetworkErrorPage(String errorMessage);


    /**
     * 打开网络错误页面
     * @param errorMessage
     */
    void openNetworkErrorPage(String errorMessage);


    /**
     * 打开无数据页面
     */
    void openNoDataPage();


    /**
     * 获得无数据页面布局
     *
     * @return
     */
    View onNoDataPageView();


    /**
     * 打开初始化页面
     */
    void openInitialPage();


    /**
     * 打开业务页面
     */
    void openBusinessPage();


    /**
     * 打开loading弹窗
     */
    void showLoadingDialog();


    /**
     * 关闭loading弹窗
     */
    void closeLoadingDialog();


    /**
     * 打开遮罩型loading弹窗
     */
    void showModalLoadingDialog();


    /**
     * 关闭遮罩型loading弹窗
     */
    void closeModalLoadingDialog();


    /**
     * 停止拉动刷新loading
     */
    void stopPullRefresh();


    /**
     * 开始顶部标题栏loading
     */
    void startNavigationBarLoading();


    /**
     * 停止顶部标题栏loading
     */
    void stopNavigationBarLoading();


    /**
     * 获取所在viewId
     * @return
     */
    String getViewID();


    /**
     *
     * 是否已销毁
     * @return
     */
    boolean isDestroy();


    /**
     * 弹出警告toast
     * @param resId
     * @param msg
     */
    void showWarningToast(int resId, String msg);


    /**
     * 获得context
     * @return
     */
    Context getContext();


    /**
     * 获取根布局view
     * @return
     */
    View getRootView();
}
