/*
 * Loading dialog bound to one activity, which it passes to setOwnerActivity so ModelDialog.show
 * skips a finishing activity. The back key cancels it when cancelableFlag allows, and can then
 * finish that activity. Every cancel() reports to an optional LoadingDialogListener. The message
 * line is shown or hidden by the setMessage overloads.
 */
package com.elrinex.baseui.ui.uicontrol.commonloadingdialog;

import android.app.Activity;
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
 * 加载框通用样式，需要回调的时候可以监听
 */
public class CommonLoadingDialog extends ModelDialog {
  
  /**
   * Activity finished by the back key when finishActivityOnCancel is set; it is the same activity
   * given to the constructor.
   */
  public Activity mActivity;
  
  public boolean cancelableFlag = true;
  
  public boolean finishActivityOnCancel = false;
  
  public LoadingDialogListener loadingListener;
  
  public boolean isCancelableFlag() {
    return cancelableFlag;
  }

  /**
   * The layout is inflated here, not in onCreate, so setMessage can find the message view before
   * the dialog is first shown.
   */
  public CommonLoadingDialog(Activity context) {
    super(context, R.style.JDBDialogStyle);
    mActivity = context;
    setContentView(R.layout.float_loading_dialog);
    setOwnerActivity(context);
  }
  
  public void setLoadingDialogListener(LoadingDialogListener listener) {
      loadingListener = listener;
  }
  
  /**
   * super.cancel runs first and the listener follows, so the listener fires on every cancel path,
   * including the back key handled below.
   */
  @Override
  public void cancel() {        
      super.cancel();
      if (loadingListener != null) {
          loadingListener.onLoadingCancelled();
      }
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
    // Centers the window through its layout attributes; the note above explains why this stays in
    // onCreate.
    attr.gravity = Gravity.CENTER;
  }
  
  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    switch (keyCode) {
    case KeyEvent.KEYCODE_BACK:
      // Back is always consumed by returning true, so a non-cancelable dialog simply ignores it.
      // When cancelable, cancel() notifies the listener before the activity may be finished.
      if (cancelableFlag) {
          cancel();
          if (finishActivityOnCancel) {
            mActivity.finish();
          }
      }
      return true;
    default:
      return super.onKeyUp(keyCode, event);
    }
  }
  
  @Override
  public void onStart() {
      super.onStart();

  }
  
  public void setMessage(int message) {
      TextView messageView = (TextView) findViewById(R.id.loading_message);
      if (messageView != null) {
          // A negative resource id hides the message view; any other value is set as text and
          // makes the view visible.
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
          // A message that StringUtils.isEmpty reports as empty hides the view instead of showing
          // a blank line.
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
   * Callback reached from cancel(), and so from the back key when the dialog is cancelable.
   */
  public interface LoadingDialogListener{
      void onLoadingCancelled();
  }
}
