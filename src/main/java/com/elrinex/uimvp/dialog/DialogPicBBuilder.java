/*
 * Builds an image-and-title dialog with a single button, reusing the parent's image fields and
 * validateImage. Unlike DialogPicABuilder.create(), this create() never calls checkContent,
 * because the layout it inflates binds no content text. It returns null at the first failed check
 * and requires exactly one resolved button. DialogPicB binds the image with the same priority as
 * the parent's dialog: drawable, then resource id, then URL.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.uimvp.R;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogPicBBuilder extends DialogPicABuilder {

    /**
     * Checks run in this order: context, image, title, buttons. A null mCancelable becomes true
     * before the dialog is built.
     */
    @Override
    public Dialog create() {

        if (!NewUISpecDialogBuilder.checkNotNull(mContext, "context")) {
            return null;
        }
        if (!validateImage()) {
            return null;
        }
        if (!checkTitle()) {
            return null;
        }
        if (!this.resolveButtons()) {
            return null;
        }
        // One button only, because bindViews reads buttons.get(0) and nothing else.
        if (buttons.size() != 1) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("btn size is " + buttons.size());
            }
            return null;
        }
        if (mCancelable == null) {
            mCancelable = true;
        }
        return new DialogPicB(mContext, this);
    }

    private static class DialogPicB extends MDFBaseDialog {
        public SimpleDraweeView icPic;
        public TextView tvTitle;
        public TextView tvBtn;

        public final DialogPicBBuilder builder;

        /**
         * The dismiss listener is copied once here, so the one on the builder when create() runs
         * is the one this dialog uses.
         */
        private DialogPicB(Context context, DialogPicBBuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.builder = builder;
            DialogInterface.OnDismissListener onDismissListener = this.builder.mOnDismissListener;
            if (onDismissListener != null) {
                setOnDismissListener(onDismissListener);
            }
        }

        private void bindViews() {
            icPic = findViewById(R.id.icPic);
            tvTitle = findViewById(R.id.tvTitle);
            tvBtn = findViewById(R.id.tvBtn);


            // Same priority as in DialogPicA: a drawable first, then a resource id, then the URL.
            if (builder.picDrawable != null) {
                icPic.setImageDrawable(builder.picDrawable);
            } else if (builder.mImageResId != null) {
                icPic.setImageResource(builder.mImageResId);
            } else {
                icPic.setImageURI(builder.picUrl);
            }
            tvTitle.setText(builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvBtn, builder.buttons.get(0), 0, builder.mTitle);
            setCancelable(builder.mCancelable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // setContentView must come before bindViews, whose findViewById calls search this
            // layout.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_pic_b);
            bindViews();
        }
    }

}
