/*
 * Builds a dialog without buttons that shows a title, a message and a close icon that dismisses
 * it. Unlike the other builders, it extends NewUISpecDialogBuilder directly and keeps its own
 * title and content fields and resolution methods. create checks the context, title and content,
 * defaults cancelable to true and returns a DialogE, which reads the text through the static
 * getters when onCreate runs.
 */
package com.elrinex.uimvp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.MDFBaseDialog;

public class DialogEBuilder extends NewUISpecDialogBuilder {

    private static class DialogE extends MDFBaseDialog {

        public TextView tvTitle;
        public TextView tvContent;
        public ImageView ivClose;

        public final DialogEBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_e);
            setupViews();
        }

        private void setupViews() {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvContent = (TextView) findViewById(R.id.tvContent);
            ivClose = (ImageView) findViewById(R.id.ivClose);
            tvTitle.setText(DialogEBuilder.getTitle(builder));
            tvContent.setText(DialogEBuilder.getContent(builder));

            // The close icon is the only control. It dismisses the dialog, which also fires any
            // dismiss listener set on the builder.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogE.this.dismiss();
                }
            });
            setCancelable(builder.mCancelable);
        }

        private DialogE(Context context, DialogEBuilder builder) {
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
    // No button count is checked because this layout has no buttons.
    if (mCancelable == null)
        mCancelable = Boolean.TRUE;
    return new DialogE(mContext,this);
}

    /**
     * Literal texts take priority over the resource ids below; each id is read only when its text
     * is empty.
     */
    public String mTitle;
    public String mContent;

    public Integer titleResId;
    public Integer contentResId;

    public DialogEBuilder() {
    }

    @Override
    public NewUISpecDialogBuilder setTitle(String str) {
        mTitle = str;
        return this;
    }

    /**
     * Static accessor that DialogE uses to read the title after create has resolved it.
     */
    public static String getTitle(DialogEBuilder builder) {
        return builder.mTitle;
    }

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

    @Override
    public NewUISpecDialogBuilder setTitle(int resId) {
        titleResId = resId;
        return this;
    }

    public static String getContent(DialogEBuilder builder){
        return builder.mContent;
    }

    /**
     * Mirrors checkTitle: a resource id fills mContent only when no literal text was set, and the
     * resolved text is kept so that a second create call skips the lookup.
     */
    private boolean checkContent() {
        if (StringUtils.isEmpty(mContent)) {
            if (contentResId != null) {
                mContent = mContext.getString(contentResId);
            }
        }
        return NewUISpecDialogBuilder.checkNotEmpty(mContent, "content");
    }

    private boolean checkTitle() {
        if (StringUtils.isEmpty(mTitle)) {
            if (titleResId != null) {
                mTitle = mContext.getString(titleResId);
            }
        }
        return NewUISpecDialogBuilder.checkNotEmpty(mTitle, "title");
    }
}
