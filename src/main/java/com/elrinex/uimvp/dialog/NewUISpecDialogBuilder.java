/*
 * Defines an abstract, chainable builder for dialogs: each setter returns the same builder, and a
 * subclass implements create() to build the Dialog. Only the context, cancelable and
 * dismiss-listener setters store anything here. The other setters just return this, so a subclass
 * must override any of them whose value it uses. The static checks and isValidButton share one
 * pattern: when ApplicationProxy reports debug mode, bad input throws; otherwise the check returns
 * false so the caller can back out. DialogBtnBean carries one button's raw text and color inputs
 * plus its click listener.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;

public abstract class NewUISpecDialogBuilder {

    /**
     * Returns true for a non-null context. For null it throws a NullPointerException naming the
     * value in debug mode, and otherwise returns false.
     */
    public static final boolean checkNotNull(Context context, String name) {
        if (context == null) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new NullPointerException(name + " is null");
            }
            return false;
        }
        return true;
    }

    /**
     * Applies the same rule to strings: emptiness is decided by StringUtils.isEmpty, and the
     * exception message is msg followed by " is empty".
     */
    public static final boolean checkNotEmpty(String realStr, String msg) {
        if (StringUtils.isEmpty(realStr)) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException(msg + " is empty");
            }
            return false;
        }
        return true;
    }

    /**
     * 必须的参数设定
     */
    public Context mContext;

    /**
     * Boxed, so it stays null until setCancelable is called, and a subclass can tell "never set"
     * apart from false.
     */
    public Boolean mCancelable;
    public DialogInterface.OnDismissListener mOnDismissListener;

    public abstract Dialog create();

    public NewUISpecDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismiss) {
        this.mOnDismissListener = onDismiss;
        return this;
    }

    public NewUISpecDialogBuilder setCancelable(boolean cancelable) {
        this.mCancelable = cancelable;
        return this;
    }

    public NewUISpecDialogBuilder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * This setter and every setter below it up to setPic store nothing and only return this. On a
     * builder that does not override them, these calls are silently dropped.
     */
    public NewUISpecDialogBuilder setTitle(int titleResId) {
        return this;
    }

    public NewUISpecDialogBuilder setTitle(String title) {
        return this;
    }

    public NewUISpecDialogBuilder setSubtitle(String subTitle) {
        return this;
    }

    public NewUISpecDialogBuilder setMessage(String message) {
        return this;
    }

    public NewUISpecDialogBuilder setMessage(int id) {
        return this;
    }

    public NewUISpecDialogBuilder setMessageColor(int color) {
        return this;
    }

    public NewUISpecDialogBuilder setTitleColor(int color) {
        return this;
    }

    public NewUISpecDialogBuilder addButton(int textId, int color, DialogInterface.OnClickListener listener) {
        return this;
    }

    public NewUISpecDialogBuilder addButtonWithHexColor(int textId, String colorHex, DialogInterface.OnClickListener listener) {
        return this;
    }

    public NewUISpecDialogBuilder addTextButtonWithHexColor(String title, String colorhex, DialogInterface.OnClickListener listener) {
        return this;
    }

    public NewUISpecDialogBuilder addTextButtonWithColorRes(String title, int colorRes, DialogInterface.OnClickListener listener) {
        return this;
    }

    public NewUISpecDialogBuilder setIconDrawable(Drawable drawable) {
        return this;
    }

    public NewUISpecDialogBuilder setPic(String url) {
        return this;
    }

    /**
     * Checks only the resolved fields mTitle, color and mListener. titleRes, colorRes and colorHex
     * are ignored, so a bean must go through resolution first or it fails even when its resource
     * id or hex string is set. A null button also fails.
     */
    public final boolean isValidButton(DialogBtnBean button) {
        if (button == null
                || StringUtils.isEmpty(button.mTitle)
                || button.color == null
                || button.mListener == null) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException(button + " is invalid");
            }
            return false;
        }
        return true;
    }

    /**
     * Text comes from mTitle or titleRes, and color from colorRes or colorHex. The constructor
     * never sets color, so it stays null until it is resolved.
     */
    static class DialogBtnBean {
        public Integer titleRes;
        public String mTitle;
        public String colorHex;
        public Integer colorRes;
        public Integer color;
        public DialogInterface.OnClickListener mListener;

        public DialogBtnBean(String mTitle, Integer titleRes, String colorHex, Integer colorRes, DialogInterface.OnClickListener listener) {
            super();
            this.mTitle = mTitle;
            this.titleRes = titleRes;
            this.colorHex = colorHex;
            this.colorRes = colorRes;
            this.mListener = listener;
        }
    }
}
