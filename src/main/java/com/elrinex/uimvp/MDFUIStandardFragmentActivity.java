/*
 * Base activity that, when isUiStandardModel returns true, wraps the subclass's content view in an
 * MDFUIBaseViewHolder. The holder supplies the navigation bar, the initial, business, error and
 * no-data pages, and pull-to-refresh; otherwise content goes straight to the parent activity. Many
 * methods create mViewHolder lazily through initViewHolder, which installs the holder layout as
 * the window content. Loading-dialog state is shared through mSimpleLoadingDialog under
 * mLoadingDialogLock, and currentDialog holds one alert at a time. onCreate configures swipe-back
 * from the subclass hooks, and onDestroy dismisses both dialogs before the parent tears down.
 */
package com.elrinex.uimvp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeBackPage;
import com.elrinex.baseui.MDFBaseFragmentActivity;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.baseui.ui.uicontrol.commonloadingdialog.CommonLoadingDialog;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.network.common.MDFHttpRequestManager;
import com.elrinex.uimvp.dialog.DialogAdapter;
import com.elrinex.uimvp.mvp.IMDFView;
import com.elrinex.uimvp.utils.PullRefreshLayout;
import com.elrinex.uimvp.utils.ViewServer;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.InflaterService;
import com.elrinex.utils.safe.ShowUtil;

/**
 * Error-page button clicks from the view holder arrive through onErrorButtonClicked, which routes
 * them to onNoDataRetry or onErrorRetry.
 */
public abstract class MDFUIStandardFragmentActivity
        extends MDFBaseFragmentActivity
        implements MDFUIBaseViewHolder.OnButtonInErrorLayoutClickedListener, IMDFView
{

    /**
     * Decides whether the setContentView overloads route the view into the view holder, and
     * whether getContentView can be used.
     */
    public abstract boolean isUiStandardModel();
    /**
     * 是否下拉刷新
     */
    public boolean isPullRefreshEnabled()
    {
        // Read only when initViewHolder builds the holder, so a different answer later has no
        // effect on an existing holder.
        return false;
    }

    /**
     * 是否可以滑动返回
     */
    public abstract boolean isSwipeBackEnabled();

    /**
     * 获取背景颜色值
     */
    public abstract int getBackgroundColorRes();


    /**
     * 当前显示的loading
     */
    public CommonLoadingDialog mSimpleLoadingDialog;
    /**
     * Guards the check-then-create in showSimpleLoadingDialog and the dismiss-then-clear in
     * dismissSimpleLoadingDialog so each runs as one step.
     */
    public final Object mLoadingDialogLock = new Object();

    /**
     * 当前显示的对话框
     */
    public Dialog currentDialog = null;
    /**
     * view holder
     */
    public MDFUIBaseViewHolder mViewHolder = null;

    /**
     * Set to the last view given to setContentView in standard model; in the other model it stays
     * null, so getRootView returns null.
     */
    public View rootView;

    @Override
    public View onNoDataPageView()
    {
        return null;
    }

    /**
     * 简单loading
     */
    private class SimpleLoadingDialog extends CommonLoadingDialog
    {
        /**
         * Run when the back key is released while the loading dialog is up; may be null.
         */
        public View.OnClickListener mOnCancelListener;

        public SimpleLoadingDialog(Activity activity, View.OnClickListener cancelListener, boolean cancelable)
        {
            super(activity);
            mOnCancelListener = cancelListener;

            setCancelableFlag(cancelable);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event)
        {
            // The back key is always consumed here: the listener runs first, then the dialog
            // closes only if it was created cancelable, otherwise it stays up.
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                if (mOnCancelListener != null)
                {
                    // A null view is passed, so listeners must not depend on their view argument.
                    mOnCancelListener.onClick(null);
                }
                if (isCancelableFlag())
                    dismissSimpleLoadingDialog();
                return true;
            }

            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 展现标准的loading窗口
     *
     * @param text               文本
     * @param cancelable         是否可以通过回退键取消
     * @param onCancelOrBKClicks 当回退时触发的回调
     */

    private void showSimpleLoadingDialog(String text, boolean cancelable, View.OnClickListener onCancelOrBKClicks)
    {
        synchronized (mLoadingDialogLock)
        {
            // A second request while one is showing is dropped with its text, flag and listener;
            // e.g. showing "A" then asking for "B" keeps "A" on screen.
            if(mSimpleLoadingDialog !=null && mSimpleLoadingDialog.isShowing())
                return ;

            mSimpleLoadingDialog = null;
            // A fresh dialog each time makes this call's listener and cancelable flag apply.
            mSimpleLoadingDialog = new SimpleLoadingDialog(this, onCancelOrBKClicks, cancelable);
            // Outside touches never close it; only the back-key path or an explicit dismiss does.
            mSimpleLoadingDialog.setCanceledOnTouchOutside(false);
            mSimpleLoadingDialog.setMessage(text);
            mSimpleLoadingDialog.show();
        }
    }

    private void dismissSimpleLoadingDialog()
    {
        synchronized (mLoadingDialogLock)
        {
            // Makes dismissing idempotent, so the several close methods and onDestroy can all call
            // it safely.
            if (mSimpleLoadingDialog == null)
            {
                return;
            }

            ShowUtil.dismissDialog(mSimpleLoadingDialog, this);
            // Clearing the reference lets the next show build a new dialog instead of hitting the
            // isShowing check.
            mSimpleLoadingDialog = null;
        }
    }

    public NavigationBar getNavigationBar()
    {
        // Creating the holder also replaces the window content, so calling this before
        // setContentView installs the standard layout early.
        if (mViewHolder == null)
            initViewHolder();
        return mViewHolder.getNavigationBar();
    }

    public String getTitleText()
    {
        if (mViewHolder == null)
            initViewHolder();
        NavigationBar nb = mViewHolder.getNavigationBar();
        // Returns an empty string when the holder has no navigation bar.
        return nb == null ? "" : nb.getTitleText();
    }

    public TextView setTitleText(String text)
    {
        return getNavigationBar().setTitle(text);
    }

    public void hideNavigationBar()
    {
        getNavigationBar().setVisibility(View.GONE);
    }

    public void showNavigationBar()
    {
        getNavigationBar().setVisibility(View.VISIBLE);
    }

    /**
     * Calling this again builds a new holder and replaces the window content, discarding the
     * previous business view.
     */
    public void initViewHolder()
    {
        mViewHolder = new MDFUIBaseViewHolder(this, this, true, isPullRefreshEnabled());
        // Goes to the parent implementation because this class's own setContentView would call
        // back into initViewHolder.
        super.setContentView(mViewHolder.getRootView());
        // mViewHolder is already assigned, so the lazy check inside openBusinessPage does not
        // re-enter initViewHolder.
        openBusinessPage();
        mViewHolder.setPullRefreshListener(new PullRefreshLayout.OnPullRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                onPullRefresh();
            }
        });
    }

    public String getActivityName()
    {
        return this.getClass().getSimpleName();
    }

    /**
     * 添加左回退按钮
     */
    public View addBackButton()
    {
        // Returns the created control; clicks go to onBackClicked, which by default exits the
        // page.
        return getNavigationBar().addControlWithListener(
                NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                NavigationBar.ControlType.BACK_BUTTON,
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        onBackClicked(v);
                    }
                });
    }

    /**
     * 添加左文本按钮，点击时回退
     *
     * @param strId 文本Id
     */
    public void addLeftTextButton(int strId)
    {
        getNavigationBar().addTextButtonWithListener(
                NavigationBar.ControlAlign.HORIZONTAL_LEFT,
                getString(strId),
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        onBackClicked(v);
                    }
                });
    }


    /**
     * 添加一个右边的图片按钮
     *
     * @param drawableRes 图片资源id
     */
    public void addRightImageButton(int drawableRes)
    {
        // 添加一个右图片按钮

        LinearLayout layout = new LinearLayout(this);
        // The wrapper fills the bar height and centers its content, so the icon sits vertically
        // centered whatever its size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        ImageView view = new ImageView(this);
        view.setImageResource(drawableRes);
        layout.setGravity(Gravity.CENTER);
        layout.addView(view);
        // Clicks reach onRightButtonClicked; the right padding from ds10 is applied to the view
        // addViewToAlign returns.
        getNavigationBar().addViewToAlign(
                NavigationBar.ControlAlign.HORIZONTAL_RIGHT, layout,
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        onRightButtonClicked(v);
                    }
                }).setPadding(0, 0, (int) getResources().getDimension(R.dimen.ds10), 0);

    }

    /**
     * 添加右文本按钮
     *
     * @param strId 文本id
     */
    public TextView addRightTextButton(int strId)
    {
        return getNavigationBar().addTextButtonWithListener(
                NavigationBar.ControlAlign.HORIZONTAL_RIGHT,
                getResources().getString(strId),
                new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        onRightButtonClicked(v);
                    }
                });
    }

    /**
     * 删除右边按钮
     */
    public void removeRightButton()
    {
        // Any exception from clearing the controls is printed and swallowed, so callers continue.
        try
        {
            getNavigationBar().clearControls(
                    NavigationBar.ControlAlign.HORIZONTAL_RIGHT);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setRightButtonVisibility(int visibility)
    {
        getNavigationBar().setRightButtonVisibility(visibility);
    }

    /**
     * 显示一个简单的loading对话框 需要通过 closeLoadingDialog()关闭
     */
    @Override
    public void showLoadingDialog()
    {
        // Blank, cancelable loader whose back key cancels untagged requests through the shared
        // MDFHttpRequestManager, then closes the dialog because it is cancelable.
        showCancelableLoadingDialog("", true, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MDFHttpRequestManager.getInstance(ApplicationProxy.getInstance().getApplication()).cancelUntagged();
            }
        });
    }

    public void showLoadingDialogWithListener(String text,View.OnClickListener listener)
    {
        showSimpleLoadingDialog(text, true, listener);
    }

    public void showDefaultLoadingDialog()
    {
        // Passes a null text straight through to setMessage.
        showLoadingDialogWithTitle(null);
    }

    @Override
    public void showModalLoadingDialog()
    {
        // Not cancelable, so the back key does not close it by itself; the listener dismisses it
        // and leaves the page, making back close the whole page.
        showCancelableLoadingDialog("", false, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissLoadingDialog();
                exitPage();
            }
        });
    }

    /**
     * Thin public entry to the synchronized show path.
     */
    public void showCancelableLoadingDialog(String text, boolean cancelable, View.OnClickListener onCancelClicks)
    {
        showSimpleLoadingDialog(text,cancelable, onCancelClicks);
    }

    /**
     * 关闭当前的loading对话框
     */
    @Override
    public void closeLoadingDialog()
    {
        // Same dialog and path as closeModalLoadingDialog and dismissLoadingDialog.
        dismissSimpleLoadingDialog();
    }

    @Override
    public void closeModalLoadingDialog()
    {
        dismissSimpleLoadingDialog();
    }

    /**
     * 显示带文本的loading窗口
     *
     * @param text 文本内容
     */
    public void showMessageLoadingDialog(String text, boolean cancelable)
    {
        // No back-key listener; whether back closes it depends only on cancelable.
        showSimpleLoadingDialog(text,cancelable, null);
    }

    /**
     * 显示带文本的loading窗口
     *
     * @param text 文本内容
     */
    public void showLoadingDialogWithTitle(String text)
    {
        showSimpleLoadingDialog(text, true, null);
    }


    /**
     * 显示一个空文本的loading窗口
     */
    public void showBlankLoadingDialog(boolean cancelable)
    {
        // Same as showMessageLoadingDialog with an empty text.
        showSimpleLoadingDialog("", cancelable, null);
    }


    @Override
    public void openNoDataPage()
    {
        // With the default onNoDataPageView returning null nothing happens; the holder is not
        // created here, so it must already exist.
        if(onNoDataPageView() != null)
            mViewHolder.showNoDataView2(onNoDataPageView());
    }

    @Override
    public void openNoNetworkErrorPage(String text)
    {
        // Unlike openNetworkErrorPage below, this creates the holder first if needed.
        if(mViewHolder == null)
            initViewHolder();
        mViewHolder.showNetworkSettingError(text);
    }

    @Override
    public void openNetworkErrorPage(String text)
    {
        // Uses mViewHolder directly, so the holder must already exist.
        mViewHolder.showNetworkError(text);
    }


    /**
     * Hook run by the holder's pull-refresh listener; call stopPullRefresh when the refresh is
     * done.
     */
    public void onPullRefresh()
    {
    }

    /**
     * Hook for the DataError and NoNetwork error buttons; does nothing by default.
     */
    public void onErrorRetry()
    {
    }

    public void onNoDataRetry()
    {
        // Default for the NoData button: leave the page.
        exitPage();
    }

    /**
     * 展现对话框
     *
     * @param titleId    标题id
     * @param messageId  消息id
     * @param backTextId 回退按钮文本id
     * @param listener   回退按钮协议类
     */
    public void showPositiveDialog(int titleId, int messageId,
                                   int backTextId, DialogInterface.OnClickListener listener)
    {
        // Keeps at most one alert: a showing one is closed before the new one replaces
        // currentDialog.
        dismissCurrentDialog();

        currentDialog = new DialogAdapter(this)
                .setMessage(messageId)
                .setTitle(titleId)
                .setPositiveButton(backTextId, listener).create();

        // The dialog ignores the back key and outside touches, so only its buttons close it.
        currentDialog.setCancelable(false);

        ShowUtil.showDialog(currentDialog, this);
    }

    /**
     * 展现提示对话框
     *
     * @param backTextId 回退按钮文本id
     * @param listener   回退按钮协议类
     */
    public void showTipDialog(String content, int backTextId, DialogInterface.OnClickListener listener)
    {
        dismissCurrentDialog();

        currentDialog = new DialogAdapter(this)
                .setMessage(content)
                .setTitle(R.string.dialog_title_tip)
                .setPositiveButton(backTextId, listener).create();

        currentDialog.setCancelable(false);

        ShowUtil.showDialog(currentDialog, this);
    }

    public void showTitledDialog(String tile,String content,int backTextId, DialogInterface.OnClickListener listener)
    {
        dismissCurrentDialog();
        // Same as showTipDialog but with a caller-given title string.
        currentDialog = new DialogAdapter(this).setMessage(content)
                .setTitle(tile).setPositiveButton(backTextId, listener).create();
        currentDialog.setCancelable(false);
        ShowUtil.showDialog(currentDialog, this);
    }

    public void showConfirmDialog(String content, int okResId, int cancelResId,
                                  DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener)
    {
        dismissCurrentDialog();
        // Two-button variant; both button texts come from string resources.
        currentDialog = new DialogAdapter(this).setMessage(content)
                .setTitle(R.string.dialog_title_tip)
                .setPositiveButton(okResId, okListener).setNegativeButton(cancelResId, cancelListener).create();

        currentDialog.setCancelable(false);

        ShowUtil.showDialog(currentDialog, this);
    }

    public void showConfirmDialogText(String content, String okText, String cancelText,
                                      DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener)
    {
        dismissCurrentDialog();
        // Same as showConfirmDialog but with literal button texts.
        currentDialog = new DialogAdapter(this).setMessage(content)
                .setTitle(R.string.dialog_title_tip)
                .setPositiveButtonText(okText, okListener).setNegativeButtonText(cancelText, cancelListener).create();

        currentDialog.setCancelable(false);

        ShowUtil.showDialog(currentDialog, this);
    }

    public void showConfirmDialogRes(int title, int content, int okResId, int cancelResId,
                                     DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener)
    {
        dismissCurrentDialog();
        // The message resource is resolved to a string here, while the title is passed as a
        // resource id.
        currentDialog = new DialogAdapter(this).setMessage(this.getResources().getString(content))
                .setTitle(title) .setPositiveButton(okResId, okListener).setNegativeButton(cancelResId, cancelListener).create();

        currentDialog.setCancelable(false);

        ShowUtil.showDialog(currentDialog, this);
    }

    public void showConfirmDialogTitled(String title,String content, String okText, String cancelText,
                                        DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener)
    {
        dismissCurrentDialog();
        // Fully string-based variant with a custom title.
        currentDialog = new DialogAdapter(this).setMessage(content)
                .setTitle(title) .setPositiveButtonText(okText, okListener).setNegativeButtonText(cancelText, cancelListener).create();

        currentDialog.setCancelable(false);

        ShowUtil.showDialog(currentDialog, this);
    }

    /**
     * 消失对话框
     */
    public void dismissCurrentDialog()
    {
        // A dialog that is set but no longer showing keeps its reference until the next show
        // overwrites it.
        if (currentDialog != null && currentDialog.isShowing())
        {
            ShowUtil.dismissDialog(currentDialog, this);
            currentDialog = null;
        }
    }

    public void onBackClicked(View view)
    {
        // Default for the left back controls; subclasses override to intercept.
        exitPage();
    }

    /**
     * Shared click target for every right button added here; empty by default.
     */
    public void onRightButtonClicked(View v)
    {

    }

    /**
     * 设置页面内容
     */
    @Override
    public void setContentView(int layoutResID)
    {
        // Inflated with a null parent, so the layout's root parameters are not applied; the View
        // overload then decides where it goes.
        setContentView(InflaterService.getInstance().inflate(this, layoutResID, null));
    }

    /**
     * 设置内容区域
     *
     * @param view 内容区域
     */
    @Override
    public void setContentView(View view)
    {
        // Null params means the overload below picks the single-argument form.
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        // Standard model: remember the view, make sure the holder exists, and place the view into
        // the holder's business area.
        if (isUiStandardModel())
        {
            rootView = view;
            if (mViewHolder == null)
                initViewHolder();
            mViewHolder.setBusinessView2(view, params);
        } else
        {
            // Picks the parent overload that matches what the caller supplied.
            if (params != null)
                super.setContentView(view, params);
            else
                super.setContentView(view);
        }
    }

    public ViewGroup getContentView()
    {
        // Outside the standard model this throws in debug mode and returns null otherwise, so
        // release callers must handle null.
        if (!isUiStandardModel())
        {
            if(ApplicationProxy.getInstance().isDebugMode())
            {
                throw new RuntimeException("No use UI standard model, This method can not be used");
            }else
            {
                return null;
            }

        }

        if (mViewHolder == null)
            initViewHolder();
        return mViewHolder.getBusinessRootView();
    }

    /**
     * 设置标题
     */
    public TextView setTitleTextRes(int resId)
    {
        return getNavigationBar().setTitleText(resId);
    }

    //设置整个界面的背景颜色
    public void setContentBackgroundRes(int backgroundRes)
    {
        // Does nothing before the holder exists, unlike setContentBackgroundColor, which creates
        // it.
        if (mViewHolder != null)
            mViewHolder.setRootBackgroundColor(backgroundRes);
    }

    //设置整个界面的背景颜色
    public void setContentBackgroundColor(int color)
    {
        if (mViewHolder == null)
            initViewHolder();
        // Guards against a holder with no root view.
        if (mViewHolder.getRootView() == null)
            return;
        // Takes a color value, not a resource id.
        mViewHolder.getRootView().setBackgroundColor(color);
    }

    public void showShortToast(String text)
    {
        // The style argument passed here and in the other toast helpers goes straight to MDFToast.
        MDFToast.showToast(this,0,text);
    }

    public void showShortToastRes(int strId)
    {
        MDFToast.showToastResId(this,0,strId);
    }

    public void showLongToastRes(int strId)
    {
        MDFToast.showToastResId(this,1,strId);
    }

    public void showLongToast(String text)
    {
       MDFToast.showToast(this,1,text);
    }

    public void showErrorToast(int style, String text)
    {
        // Uses the top-positioned toast variant.
        MDFToast.showTopToast(this,style,text);
    }

    public void showToast(int style,String text)
    {
        MDFToast.showToast(this,style,text);
    }

    public void showToastResWithArg(int style,int strId)
    {
        MDFToast.showToastResId(this,style,strId);
    }

    public void showToastWithResArg(int style,int strId)
    {
        MDFToast.showTopToastResId(this,style,strId);
    }

    public void dismissLoadingDialog()
    {
        dismissSimpleLoadingDialog();
    }

    @Override
    public Context getContext()
    {
        // Lets IMDFView callers get a Context without knowing the activity type.
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ViewServer registration happens only in debug mode; onResume sets focus and onDestroy
        // removes the window under the same check.
        if(ApplicationProxy.getInstance().isDebugMode())
        {
            ViewServer.get(this).addWindow(this);
        }
        /**
         * 注册滑动返回
         */
        SwipeBackHelper.onCreate(this);
        SwipeBackPage swipeBackPage = SwipeBackHelper.getCurrentPage(this);
        // Close percent 0.4 and edge percent 0.07 are passed as fractions; the scrim is
        // transparent.
        swipeBackPage.setSwipeSensitivity(1f).setScrimColor(Color.TRANSPARENT).setSwipeRelateEnable(true).setClosePercent(0.4f).setSwipeEdgePercent(0.07f);
        // getBackgroundColorRes must return a color resource id, since it is resolved with
        // ContextCompat.getColor.
        swipeBackPage.setWindowBackground(new ColorDrawable(ContextCompat.getColor(this, getBackgroundColorRes())));
        // Initial state from the subclass; setSwipeBackEnabled can change it later.
        swipeBackPage.setSwipeBackEnable(isSwipeBackEnabled());
    }

    @Override
    public void onDestroy()
    {
        // Dialogs are closed before the parent's onDestroy so they do not outlive the activity
        // window.
        dismissLoadingDialog();
        dismissCurrentDialog();
        super.onDestroy();
        if(ApplicationProxy.getInstance().isDebugMode())
        {
            ViewServer.get(this).removeWindow(this);
        }
        // Releases what SwipeBackHelper.onCreate registered.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if(ApplicationProxy.getInstance().isDebugMode())
        {
            ViewServer.get(this).setFocusedWindow(this);
        }
    }

    @Override
    public boolean isDestroy()
    {
        // Returns false for every instance.
        return false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        // Completes the swipe-back setup after the parent's onPostCreate.
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    public void openInitialPage()
    {
        if (mViewHolder == null)
            initViewHolder();
        // Shows the initial page inside the holder; openBusinessPage switches back.
        mViewHolder.showInitingPage();
    }

    @Override
    public void openBusinessPage()
    {
        if (mViewHolder == null)
            initViewHolder();
        mViewHolder.showBusinessPage();
    }

    @Override
    public void openDataErrorPage(String text)
    {
        if (mViewHolder == null)
            initViewHolder();
        // Creates the holder if needed, then shows the data error with the given text.
        mViewHolder.showDataError(text);
    }

    @Override
    public View getRootView()
    {
        return rootView;
    }

    @Override
    public String getViewID()
    {
        // Hashes the Class object, so every instance of the same activity class gets the same id.
        return String.valueOf(getClass().hashCode());
    }

    @Override
    public abstract void showWarningToast(int errorCode, String text);

    @Override
    public void startNavigationBarLoading()
    {
        // No lazy creation here or in stopNavigationBarLoading; the holder must already exist.
        mViewHolder.startNavigationBarLoading();
    }

    @Override
    public void stopNavigationBarLoading()
    {
        mViewHolder.stopNavigationBarLoading();
    }

    /**
     * 停止下拉刷新
     */
    @Override
    public void stopPullRefresh()
    {
        if (mViewHolder == null)
            initViewHolder();
        // Creates the holder if needed before stopping the refresh.
        mViewHolder.stopPullRefresh();
    }

    public void showErrorPage(String message, String btnText, String sourceApp)
    {
        // Uses the holder directly, so it must already exist.
        mViewHolder.showNoData(message, btnText, sourceApp);
    }

    @Override
    public final void onErrorButtonClicked(MDFUIBaseViewHolder.ErrorType errorType)
    {
        // Final so the mapping cannot change: NoData goes to onNoDataRetry, DataError and
        // NoNetwork go to onErrorRetry, and any other type is ignored.
        if (errorType == MDFUIBaseViewHolder.ErrorType.NoData)
            onNoDataRetry();
        else if (errorType == MDFUIBaseViewHolder.ErrorType.DataError || errorType == MDFUIBaseViewHolder.ErrorType.NoNetwork)
            onErrorRetry();
    }

    public void setSwipeBackEnabled(boolean enabled)
    {
        // Acts on the page that SwipeBackHelper.onCreate registered for this activity.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(enabled);
    }

}
