/*
 * A dialog that keeps two dismiss listeners instead of one. Each constructor calls init, which
 * installs a single internal listener on the base Dialog. The overridden setOnDismissListener only
 * stores the caller's listener, so setting it never displaces the one DialogSequenceManager
 * installs through setManagerDismissListener. On dismiss the caller's listener runs first, then
 * the manager's.
 */
package com.elrinex.utils.safe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 基类Dialog。可同时持有外部设置的OnDismissListener和DialogSequenceManager使用的OnDismissListener，
 * 在Dialog关闭时依次回调。
 */
public class MDFBaseDialog extends Dialog {

    public OnDismissListener dismissListener = null;

    public OnDismissListener managerDismissListener = null;

    private void init() {
        super.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                if (managerDismissListener != null) {
                    managerDismissListener.onDismiss(dialog);
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // Replaces only the caller's slot; passing null removes it while the manager listener
        // stays.
        dismissListener = listener;
    }

    public void setManagerDismissListener(OnDismissListener managerDismissListener) {
        this.managerDismissListener = managerDismissListener;
    }

    public MDFBaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public MDFBaseDialog(Context context) {
        super(context);
        init();
    }

    public MDFBaseDialog(Context context, int resId) {
        super(context, resId);
        init();
    }
}
