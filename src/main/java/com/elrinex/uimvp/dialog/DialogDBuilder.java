/*
 * Builds a dialog with a title, a message body and a single button, inheriting title and message
 * resolution from DialogBBuilder. create validates the context, title, content and buttons in that
 * order and returns null on the first failure. It requires exactly one button and defaults
 * cancelable to true before making a DialogD.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogDBuilder extends DialogBBuilder {
    private static class DialogD extends MDFBaseDialog {

        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvBtn;

        public final DialogDBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_d);
            setupViews();
        }

        private void setupViews() {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvContent = (TextView) findViewById(R.id.tvContent);
            tvBtn = (TextView) findViewById(R.id.tvBtn);

            tvTitle.setText(builder.mTitle);
            tvContent.setText(builder.mContent);
            // The single button is bound at index 0; the builder reference lets this code read the
            // builder's state when onCreate runs.
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvBtn, builder.buttons.get(0), 0, builder.mTitle);

            // mCancelable is non-null here because create set a default before constructing the
            // dialog.
            setCancelable(builder.mCancelable);
        }


        private DialogD(Context context, DialogDBuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.builder = builder;
            if (this.builder.mOnDismissListener != null) {
                setOnDismissListener(this.builder.mOnDismissListener);
            }
        }
    }

    @Override
    public Dialog create() {
        if (!NewUISpecDialogBuilder.checkNotNull(mContext, "context"))
            return null;
        if (!checkTitle())
            return null;
        if (!checkContent()) {
            return null;
        }
        if (!resolveButtons()) {
            return null;
        }
        // Unlike the parent, this builder requires exactly one button. Two buttons, for instance,
        // throw in debug builds and return null otherwise.
        if (buttons.size() != 1) {
            if (ApplicationProxy.getInstance().isDebugMode())
                throw new IllegalArgumentException("btn size is " + buttons.size());
            return null;
        }

        if (mCancelable == null)
            mCancelable = Boolean.TRUE;
        return new DialogD(mContext,this);
    }
}
