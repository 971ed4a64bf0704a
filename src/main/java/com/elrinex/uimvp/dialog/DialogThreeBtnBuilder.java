/*
 * Builds a dialog with a title, a content text and three stacked buttons. create() checks the
 * context, title, content and buttons in that order, returns null at the first failure, and
 * requires exactly three resolved buttons. A null mCancelable becomes true. The dialog keeps the
 * builder, and in onCreate it inflates its layout and binds the title, content and buttons from
 * the builder's fields.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogThreeBtnBuilder extends DialogBBuilder {

    @Override
    public Dialog create() {

        if (!NewUISpecDialogBuilder.checkNotNull(mContext, "context")) {
            return null;
        }
        if (!checkTitle()) {
            return null;
        }
        if (!checkContent()) {
            return null;
        }
        if (!this.resolveButtons()) {
            return null;
        }
        // Exactly three, because bindViews reads indexes 0, 1 and 2 with no bounds check. In debug
        // mode any other count throws, for example with the message "btn size is 2".
        if (buttons.size() != 3) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("btn size is " + buttons.size());
            }
            return null;
        }
        if (mCancelable == null) {
            mCancelable = true;
        }
        return new DialogThreeBtn(mContext, this);
    }

    private static class DialogThreeBtn extends MDFBaseDialog {
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvTopBtn;
        public TextView tvMiddleBtn;
        public TextView tvBottomBtn;

        public final DialogThreeBtnBuilder builder;

        /**
         * The builder's dismiss listener, if there is one, is attached once here.
         */
        private DialogThreeBtn(Context context, DialogThreeBtnBuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.builder = builder;
            DialogInterface.OnDismissListener onDismissListener = this.builder.mOnDismissListener;
            if (onDismissListener != null) {
                setOnDismissListener(onDismissListener);
            }
        }

        private void bindViews() {
            tvTitle = findViewById(R.id.tvTitle);
            tvContent = findViewById(R.id.tvContent);
            tvTopBtn = findViewById(R.id.tvTopBtn);
            tvMiddleBtn = findViewById(R.id.tvMiddleBtn);
            tvBottomBtn = findViewById(R.id.tvBottomBtn);

            tvTitle.setText(builder.mTitle);
            tvContent.setText(builder.mContent);
            // Position follows index: 0 is the top button, 1 the middle and 2 the bottom. The same
            // index is also passed to bindButton.
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvTopBtn, builder.buttons.get(0), 0, builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvMiddleBtn, builder.buttons.get(1), 1, builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvBottomBtn, builder.buttons.get(2), 2, builder.mTitle);
            // Applied after binding, using the value that create() made non-null.
            setCancelable(builder.mCancelable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before bindViews looks up the view ids.
            setContentView(R.layout.new_ui_spec_dialog_three_btn);
            bindViews();
        }
    }
}
