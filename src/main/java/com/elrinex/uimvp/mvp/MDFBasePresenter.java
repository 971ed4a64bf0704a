/*
 * Holds the view that a concrete presenter drives and turns a loading style into the matching view
 * call, so subclasses show or end loading by passing a style instead of calling view methods.
 * mView is public and set once in the constructor.
 */
package com.elrinex.uimvp.mvp;

/**
 *
 * 基类Presenter,需与IMDFView联合使用
 */
public abstract class  MDFBasePresenter<T extends IMDFView> {

    public T mView;
    /**
     * 构造
     * @param mView
     */
    public MDFBasePresenter(final T mView) {
        this.mView = mView;
    }

    /**
     * 关闭loading
     * @param style
     */
    public void closeLoading(MDFLoadingStyle style){
        // Ending Page loading means switching to the business page. None has no case here, so it
        // leaves the view untouched, and a null style makes the switch throw NullPointerException.
        switch (style){
            case Dialog:
                mView.closeLoadingDialog();
                break;
            case Pull:
                mView.stopPullRefresh();
                break;
            case Page:
                mView.openBusinessPage();
                break;
            case NavigationBar:
                mView.stopNavigationBarLoading();
                break;
            case ModalDialog:
                mView.closeModalLoadingDialog();
                break;
        }
    }


    /**
     * 显示loading
     * @param style
     */
    public void showLoading(MDFLoadingStyle style){
        switch (style){
            case Dialog:
                mView.showLoadingDialog();
                break;
            case Pull:

                break;
            case Page:
                mView.openInitialPage();
                break;
            case NavigationBar:
                mView.startNavigationBarLoading();
                break;
            case ModalDialog:
                mView.showModalLoadingDialog();
                break;
        }
    }
}
