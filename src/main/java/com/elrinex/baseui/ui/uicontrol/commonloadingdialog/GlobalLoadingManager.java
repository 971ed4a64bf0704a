/*
 * Singleton that keeps at most one loading dialog and the activity it was shown for, with every
 * change guarded by mLoadingDialogLock. A show request is ignored while a dialog is visible.
 * Otherwise a new SimpleLoadingDialog replaces the old reference and is shown through ShowUtil.
 * The dialog is dismissed either for a matching owner activity or unconditionally. On the back
 * key, the dialog calls the caller's listener and, if cancelable, the manager's own dismiss.
 */
package com.elrinex.baseui.ui.uicontrol.commonloadingdialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.elrinex.baseui.R;
import com.elrinex.utils.safe.ShowUtil;

/**
 * desc: 全局加载框管理类
 *
 */
public class GlobalLoadingManager {
    public CommonLoadingDialog mSimpleLoadingDialog;
    /**
     * Serializes show and dismiss so mSimpleLoadingDialog and mContext change together.
     */
    public final Object mLoadingDialogLock = new Object();

    public Activity mContext;

    /**
     * The holder class is initialized on the first call, which creates the single instance lazily
     * under the JVM's class-initialization guarantee.
     */
    public static GlobalLoadingManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final GlobalLoadingManager INSTANCE = new GlobalLoadingManager();
    }

    /**
     * 显示加载框
     *
     * @param context          上下文环境
     * @param msg              加载框提示语
     * @param cancelable       点击返回键后加载框是否可取消
     * @param onCancelListener 点击返回键回调
     */
    public void showLoadingDialog(Activity context, String msg,
                                  boolean cancelable, final View.OnClickListener onCancelListener) {
        synchronized (mLoadingDialogLock) {
            // While a dialog is visible, later calls change nothing, so their message, listener
            // and cancelable flag are dropped.
            if (null != mSimpleLoadingDialog && mSimpleLoadingDialog.isShowing()) {
                return;
            }

            mSimpleLoadingDialog = null;
            mContext = context;

            // The new dialog's owner is context, which dismissLoadingDialogForActivity later
            // compares against.
            mSimpleLoadingDialog = new SimpleLoadingDialog(mContext, onCancelListener, cancelable);
            mSimpleLoadingDialog.setCanceledOnTouchOutside(false);

            // A null or empty msg falls back to the R.string.loading text.
            String message = TextUtils.isEmpty(msg) ? mContext.getString(R.string.loading) : msg;
            mSimpleLoadingDialog.setMessage(message);
            ShowUtil.showDialog(mSimpleLoadingDialog, mContext);
        }
    }

    public void dismissLoadingDialogForActivity(Activity activity) {
        synchronized (mLoadingDialogLock) {
            if (null == mSimpleLoadingDialog) {
                return;
            }

            // Identity comparison: a call from any activity other than the owner leaves the dialog
            // and state untouched.
            if (activity != mSimpleLoadingDialog.getOwnerActivity()) {
                return;
            }

            ShowUtil.dismissDialog(mSimpleLoadingDialog, mContext);
            mSimpleLoadingDialog = null;
            mContext = null;
        }
    }

    /**
     * 隐藏加载框
     */
    @Deprecated
    public void dismissLoadingDialog() {
        synchronized (mLoadingDialogLock) {
            if (null == mSimpleLoadingDialog) {
                return;
            }

            ShowUtil.dismissDialog(mSimpleLoadingDialog, mContext);
            mSimpleLoadingDialog = null;
            mContext = null;

        }
    }

    private GlobalLoadingManager() {
    }

    /**
     * An inner, non-static class, so on the back key it can call the enclosing manager's
     * dismissLoadingDialog.
     */
    private class SimpleLoadingDialog extends CommonLoadingDialog {
        public View.OnClickListener mOnCancelListener;

        public SimpleLoadingDialog(Activity context,
                                   View.OnClickListener onCancelListener, boolean cancelable) {
            super(context);
            mOnCancelListener = onCancelListener;
            setCancelableFlag(cancelable);
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // The caller's listener runs with a null view on every back press, even when
                    // the dialog is not cancelable. Dismissal goes through the manager rather than
                    // cancel(), so CommonLoadingDialog's cancel listener and activity finishing
                    // are not triggered here.
                    if (null != mOnCancelListener) {
                        mOnCancelListener.onClick(null);
                    }

                    if (isCancelableFlag()) {
                        dismissLoadingDialog();
                    }
                    return true;
                default:
                    return super.onKeyUp(keyCode, event);
            }
        }
    }

}
