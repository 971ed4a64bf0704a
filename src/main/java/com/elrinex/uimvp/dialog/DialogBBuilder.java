/*
 * Builds a two-button dialog with a title and a message body. It reuses DialogABuilder's title
 * resolution and button fields but replaces create, which validates the context, title, content
 * and buttons in that order and returns null at the first failure. DialogB reads the title,
 * content, buttons and cancelable flag from the builder when onCreate runs.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogBBuilder extends DialogABuilder {
    private static class DialogB extends MDFBaseDialog {

        public TextView tvTitle;
        public TextView tvContent;
        public TextView tvLeftButton;
        public TextView tvRightBtn;

        public final DialogBBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_b);
            setupViews();
        }

        private void setupViews() {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvContent = (TextView) findViewById(R.id.tvContent);
            tvLeftButton = (TextView) findViewById(R.id.tvLeftButton);
            tvRightBtn = (TextView) findViewById(R.id.tvRightBtn);

            tvTitle.setText(builder.mTitle);
            tvContent.setText(builder.mContent);

            NewUISpecDialogWithBtnBuilder.bindButton(this, tvLeftButton, builder.buttons.get(0), 0, builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvRightBtn, builder.buttons.get(1), 1, builder.mTitle);
            setCancelable(builder.mCancelable);
        }

        private DialogB(Context context, DialogBBuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.builder = builder;
            if (this.builder.mOnDismissListener != null) {
                setOnDismissListener(this.builder.mOnDismissListener);
            }
        }
    }

    /**
     * Message text; a literal string here takes priority over contentResId.
     */
    public String mContent;
    public Integer contentResId;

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

        // Exactly two buttons are required to fill the left and right views. Other counts throw in
        // debug builds and give null otherwise.
        if (buttons.size() != 2) {
            if (ApplicationProxy.getInstance().isDebugMode())
                throw new IllegalArgumentException("btn size is " + buttons.size());
            return null;
        }

        if (mCancelable == null)
            mCancelable = Boolean.TRUE;
        return new DialogB(mContext, this);
    }

    /**
     * Both message setters only record the value; checkContent resolves it during create.
     */
    @Override
    public NewUISpecDialogBuilder setMessage(String str) {
        mContent = str;
        return this;
    }

    @Override
    public NewUISpecDialogBuilder setMessage(int resId) {
        contentResId = resId;
        return this;
    }


    /**
     * Resolves contentResId through the context only when no literal message was set, and caches
     * the result in mContent. For example, with setMessage("Hi") and a resource id both set, the
     * dialog shows Hi.
     */
    public boolean checkContent() {
        if (StringUtils.isEmpty(mContent)) {
            if (contentResId != null) {
                mContent = mContext.getString(contentResId);
            }
        }
        return NewUISpecDialogBuilder.checkNotEmpty(mContent, "content");
    }

}
