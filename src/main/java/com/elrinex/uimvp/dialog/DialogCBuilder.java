/*
 * Builds a dialog with a title and a single button, reusing DialogABuilder's title and button
 * handling. create checks the context, title and buttons, requires exactly one button, defaults
 * cancelable to true, and returns a DialogC that reads the builder's fields when onCreate runs.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogCBuilder extends DialogABuilder {
    private static class DialogC extends MDFBaseDialog {

        public TextView tvTitle;
        public TextView tvBtn;

        public final DialogCBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_c);
            setupViews();
        }
        private void setupViews() {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvBtn = (TextView) findViewById(R.id.tvBtn);

            tvTitle.setText(builder.mTitle);
            // The only button is bound at index 0, the same index the two-button dialogs use for
            // their left button.
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvBtn, builder.buttons.get(0), 0, builder.mTitle);
            setCancelable(builder.mCancelable);
        }
        /**
         * The dismiss listener is attached only when the builder has one.
         */
        private DialogC(Context context, DialogCBuilder builder) {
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
        if (!resolveButtons()) {
            return null;
        }
        // The layout has one button view, so any other count throws in debug builds and returns
        // null otherwise.
        if (buttons.size() != 1) {
            if (ApplicationProxy.getInstance().isDebugMode())
                throw new IllegalArgumentException("btn size is " + buttons.size());
            return null;
        }

        if (mCancelable == null)
            mCancelable = Boolean.TRUE;
        return new DialogC(mContext,this);
    }

}
