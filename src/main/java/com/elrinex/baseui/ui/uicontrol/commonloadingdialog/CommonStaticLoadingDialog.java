/*
 * Loading dialog that owns an MDFLoadingView spinner. onStart starts the animation and cancel()
 * stops it. It is built from any Context, and an owner activity is attached only through
 * setActivity. Until then, ModelDialog.isOwnerAlive sees no owner and lets show() run, and the
 * back key cannot finish any activity. Back handling, the cancel listener and the message setters
 * follow the same rules as CommonLoadingDialog, but its listener interface is a separate type.
 */
package com.elrinex.baseui.ui.uicontrol.commonloadingdialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.elrinex.baseui.R;
import com.elrinex.baseui.ui.uicontrol.actionsheet.ModelDialog;
import com.elrinex.utils.StringUtils;

/**
 * 静态加载框
 */
public class CommonStaticLoadingDialog extends ModelDialog {

    /**
     * Stays null until setActivity is called; onKeyUp checks for null before finishing it.
     */
    public Activity mActivity;

    public boolean cancelableFlag = true;

    public boolean finishActivityOnCancel = false;

    public LoadingDialogListener loadingListener;

    /**
     * Found in the constructor from the inflated layout; cancel and onStart use it without a null
     * check, so the layout must contain R.id.loading_view.
     */
    public MDFLoadingView loadingView = null;

    public boolean isCancelableFlag() {
        return cancelableFlag;
    }

    public MDFLoadingView getLoadingView() {
        return loadingView;
    }

    public CommonStaticLoadingDialog(Context context) {
        super(context, R.style.JDBDialogStyle);
        setContentView(R.layout.float_loading_dialog);
        loadingView = (MDFLoadingView) findViewById(R.id.loading_view);
    }

    public void setLoadingDialogListener(LoadingDialogListener listener) {
        loadingListener = listener;
    }

    /**
     * Order: the dialog cancels, then the listener is told, then the spinner animation is stopped
     * and its colors reset.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (loadingListener != null) {
            loadingListener.onLoadingCancelled();
        }
        loadingView.stopLoading();
    }

    /**
     * 设置是否能通过back键取消显示，默认能
     * 
     * @param cancelableFlag
     */
    public void setCancelableFlag(final boolean cancelableFlag) {
        this.cancelableFlag = cancelableFlag;
    }

    /**
     * 当前dialog在返回键被触发时，如果canceable，点击后，是否结束mActivity
     * 
     * @param finish
     */
    public void setFinishActivityOnCancel(boolean finish) {
        finishActivityOnCancel = finish;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 必须放在onCreate, 否则闪动问题.
        super.onCreate(savedInstanceState);
        final Window window = getWindow();
        final WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (cancelableFlag) {
                cancel();
                if (finishActivityOnCancel) {
                    // Finishes only an attached activity that is not already finishing, so
                    // repeated back presses do not call finish twice.
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                }
            }
            return true;
        default:
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * 启动动画
     */
    @Override
    public void onStart() {
        super.onStart();
        // The animation starts each time the dialog starts; startLoading stops any running cycle
        // first, so listeners are not added twice.
        loadingView.startLoading();
    }

    /**
     * Sets both the activity used by the back key and the owner that ModelDialog.show checks.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
        setOwnerActivity(activity);
    }

    public void setMessage(int message) {
        TextView messageView = (TextView) findViewById(R.id.loading_message);
        if (messageView != null) {
            // A negative resource id hides the message view; other ids set the text and make the
            // view visible.
            if (message < 0) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                if (messageView.getVisibility() != View.VISIBLE) {
                    messageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setMessage(String message) {
        TextView messageView = (TextView) findViewById(R.id.loading_message);
        if (messageView != null) {
            // Empty text, as judged by StringUtils.isEmpty, hides the message view.
            if (StringUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                if (messageView.getVisibility() != View.VISIBLE) {
                    messageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Separate from CommonLoadingDialog.LoadingDialogListener; an implementation of one cannot be
     * passed to the other dialog.
     */
    public interface LoadingDialogListener {
        void onLoadingCancelled();
    }
}
