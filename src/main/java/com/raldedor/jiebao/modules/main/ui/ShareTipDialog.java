/*
 * Shows a tip dialog with a tappable tip row, a check view and an acknowledge button. Tapping the
 * row flips the check view's selected state. Tapping the button saves the don't-show-again choice
 * through SPUtils when that state is set, dismisses the dialog, then notifies the optional
 * acknowledge listener. The listener is read at click time, so it can be set any time before the
 * tap.
 */
package com.raldedor.jiebao.modules.main.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.SPUtils;

public class ShareTipDialog extends Dialog {

    public LinearLayout llTip;
    /**
     * Acts as a checkbox through its selected state, not a checked state, because the row's click
     * handler and the button both read and write isSelected.
     */
    public TextView cbCheck;

    public TextView tvbtnIknown;

    public OnClickIKnownListener knownListener;

    public void setKnownListener(OnClickIKnownListener listener) {
        knownListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share_tip_view);
        llTip = (LinearLayout) findViewById(R.id.llTip);
        cbCheck = (TextView) findViewById(R.id.cbCheck);

        tvbtnIknown = (TextView) findViewById(R.id.tvbtnIknown);
        tvbtnIknown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbCheck.isSelected()) {
                    // 选中，下次不再显示
                    SPUtils.setNotShowShareTip(true);
                }
                dismiss();
                // Runs after dismiss, so the callback sees the dialog already closed. A null
                // listener just skips the callback.
                if (knownListener != null) {
                    knownListener.onClick();
                }
            }
        });

        llTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling on the whole row lets a tap anywhere in it change the choice, not only
                // on the check view.
                cbCheck.setSelected(!cbCheck.isSelected());
            }
        });

    }

    public ShareTipDialog(@NonNull Context context) {
        super(context);
    }

    public ShareTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShareTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public interface OnClickIKnownListener {
        void onClick();
    }
}
