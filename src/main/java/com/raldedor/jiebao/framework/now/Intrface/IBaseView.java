/*
 * Contract a screen implements so a presenter can drive it: toasts, a blocking loading dialog,
 * switching among loading, content, empty and network-error page states, delivery of typed data,
 * clearing data, and access to its hosting activity and presenter.
 */
package com.raldedor.jiebao.framework.now.Intrface;

import android.app.Activity;

import com.raldedor.jiebao.framework.network.ZJBaseResult;
import com.raldedor.jiebao.framework.now.common.BasePresenter;

public interface IBaseView<T extends ZJBaseResult>  {
    void showToast(String toastText);
    Activity getContext();
    void onBackClick();
    void showLoadingDialog();
    void dismissLoadingDialog();
    boolean isDestroy();
    /**
     * Loading页面的展示和隐藏
     */
    void showLoading();

    void hideLoading();


    void showContent();

    void showEmpty(String title, String message);

    void showNetError(String title, String message);

    void showErrorCode(final int code);

    void onData(T data);
    BasePresenter getPresenter();
    /**
     * 清除数据
     */
    void clearData();
}
