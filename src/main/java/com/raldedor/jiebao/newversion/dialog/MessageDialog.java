/*
 * Builds a confirm/cancel message dialog on CommonDialog's layout by adding a message text view to
 * its content slot, and it refuses to create a dialog without a message. Button taps are told
 * apart by view id. Each tap closes the dialog when auto-dismiss is on, then notifies the optional
 * listener.
 */
package com.raldedor.jiebao.newversion.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.hjq.base.BaseDialog;
import com.raldedor.jiebao.R;

public class MessageDialog {
    public static final class Builder extends CommonDialog.Builder<Builder> {
        public final TextView mMessageView;
        @Nullable
        public OnListener mListener;

        public Builder(Context context) {
            super(context);
            // The custom view must be added before the findViewById below, because the message
            // view lives in that inflated layout.
            setCustomView(R.layout.message_dialog);

            mMessageView = findViewById(R.id.tv_message_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getString(id));
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return Builder.this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return Builder.this;
        }

        @Override
        public BaseDialog create() {
            //防止内容为空
            if ("".equals(mMessageView.getText().toString())) {
                throw new IllegalArgumentException("Dialog message not null");
            }
            return super.create();
        }

        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.tv_ui_confirm) {
                autoDismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onConfirm(getDialog());
            } else if (viewId == R.id.tv_ui_cancel) {
                autoDismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onCancel(getDialog());
            }
        }

    }

    /**
     * onCancel has an empty default, so a listener only has to implement onConfirm.
     */
    public interface OnListener {
        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
