/*
 * Base dialog that the loading dialogs extend to share display behaviour. show() goes ahead only
 * when isOwnerAlive() allows it, and any Throwable thrown while adding the window is logged rather
 * than propagated. It also offers a helper to place and size the window, and it swallows the
 * search key.
 */
package com.elrinex.baseui.ui.uicontrol.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.elrinex.utils.log.LogUtils;

/**
 * 弹窗基类，统一规范一些常用操作，便于维护。
 */
public class ModelDialog extends Dialog {
    public ModelDialog(Context context) {
        super(context);
    }

    public ModelDialog(Context context, int theme) {
        super(context, theme);
    }

    public ModelDialog(Context context, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns true when no owner activity was set, so dialogs without an owner are always shown;
     * it returns false only once the owner is finishing.
     */
    public boolean isOwnerAlive() {
        boolean result = true;
        Activity owner = this.getOwnerActivity();
        if (null != owner && owner.isFinishing()) {
            result = false;
        }
        return result;
    }

    public void setPositionAndSize(int x, int y, int width, int height) {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.x = x;
        params.y = y;
        // Zero or negative sizes mean wrap content; for example, setPositionAndSize(0, 100, -1,
        // 300) wraps the width and uses a height of 300 px.
        params.width = width > 0 ? width : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Consumes the search key so it never reaches the default dialog key handling.
        case KeyEvent.KEYCODE_SEARCH:
            return true;
        default:
            return super.onKeyUp(keyCode, event);
        }
    }

    // 使其不崩溃
    @Override
    public void show() {
        if (isOwnerAlive()) {
            try {
                super.show();
            } catch (Throwable e) {
                // 捕获异常防止dialog的窗口错误
                LogUtils.debugLog(ModelDialog.class.getSimpleName(), e.getMessage());
            }
        }
    }
}
