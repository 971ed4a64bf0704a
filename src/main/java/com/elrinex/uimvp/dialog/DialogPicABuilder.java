/*
 * Builds a two-button dialog with an image above a title and a content text. The image can come
 * from a Drawable (setIconDrawable), an int stored into mImageResId by setTitleColor, or a URL
 * string (setPic). create() calls validateImage to require at least one of these before it checks
 * the title, content and buttons, and returns null at the first failure. When onCreate binds the
 * views, DialogPicA picks the image source by a fixed priority: the drawable first, then the
 * resource id, then the URL.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.uimvp.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogPicABuilder extends DialogBBuilder {

    /**
     * Loaded into the image view only when neither picDrawable nor mImageResId is set.
     */
    public String picUrl;
    public Drawable picDrawable;
    /**
     * An Integer rather than an int, so that "not set" (null) can be told apart from any int
     * value. bindViews passes it to setImageResource when picDrawable is null.
     */
    public Integer mImageResId;

    /**
     * Stores the given int in mImageResId, which bindViews later passes to setImageResource.
     */
    @Override
    public NewUISpecDialogBuilder setTitleColor(int color) {
        this.mImageResId = color;
        return this;
    }

    @Override
    public NewUISpecDialogBuilder setIconDrawable(Drawable drawable) {
        this.picDrawable = drawable;
        return this;
    }

    /**
     * validateImage runs first, so a builder with no image source fails before the title or
     * content is checked. Exactly two resolved buttons are required.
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
        if (!checkContent()) {
            return null;
        }
        if (!this.resolveButtons()) {
            return null;
        }
        if (buttons.size() != 2) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("btn size is " + buttons.size());
            }
            return null;
        }
        if (mCancelable == null) {
            mCancelable = true;
        }
        return new DialogPicA(mContext, this);
    }

    private static class DialogPicA extends MDFBaseDialog {
        public SimpleDraweeView icPic;
        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvLeftButton, tvRightBtn;

        public final DialogPicABuilder builder;

        private DialogPicA(Context context, DialogPicABuilder builder) {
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
            tvContent = findViewById(R.id.tvContent);
            tvLeftButton = findViewById(R.id.tvLeftButton);
            tvRightBtn = findViewById(R.id.tvRightBtn);


            // A drawable wins over a resource id, and a resource id wins over the URL. For
            // example, if both picDrawable and picUrl are set, the URL is ignored.
            if (builder.picDrawable != null) {
                icPic.setImageDrawable(builder.picDrawable);
            } else if (builder.mImageResId != null) {
                icPic.setImageResource(builder.mImageResId);
            } else {
                // Reached only when validateImage found a non-empty picUrl, because create()
                // refuses a builder with no image source at all.
                icPic.setImageURI(builder.picUrl);
            }
            tvTitle.setText(builder.mTitle);
            tvContent.setText(builder.mContent);
            // Index 0 goes to the left view and index 1 to the right one, matching the size-2
            // check in create().
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvLeftButton, builder.buttons.get(0), 0, builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvRightBtn, builder.buttons.get(1), 1, builder.mTitle);
            setCancelable(builder.mCancelable);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_pic_a);
            bindViews();
        }
    }

    /**
     * The string is a URL, which the dialog later passes to setImageURI on the Fresco view.
     */
    @Override
    public NewUISpecDialogBuilder setPic(String picUrl) {
        this.picUrl = picUrl;
        //其实是Url
        return this;
    }

    /**
     * The builder is valid when any one of the three sources is present, and picUrl counts only if
     * StringUtils.isEmpty reports it non-empty. In debug mode a builder with no source throws;
     * otherwise this returns false and create() returns null.
     */
    public boolean validateImage() {
        boolean error = StringUtils.isEmpty(picUrl) && mImageResId == null && picDrawable == null;
        boolean valid = !error;
        if (!valid) {
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw new IllegalArgumentException("image is null");
            }
        }
        return valid;
    }

}
