/*
 * Builds a two-button dialog with a centered title. create checks the context, the title and the
 * buttons in turn and returns null on the first failure. Only after all of them pass does it make
 * a DialogA, which keeps a reference to the builder and reads its title, buttons and cancelable
 * flag when onCreate runs. Builder changes made before the dialog is first shown therefore still
 * appear.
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

/**
 * <p>Description: 两个按钮, 居中标题<p>
 */
public class DialogABuilder extends NewUISpecDialogWithBtnBuilder {
    public String mTitle;
    public Integer titleResId;

    private static class DialogA extends MDFBaseDialog {

        public TextView tvTitle;
        public TextView tvLeftButton;
        public TextView tvRightBtn;

        public final DialogABuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.new_ui_spec_dialog_a);
            setupViews();
        }

        private void setupViews() {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            tvLeftButton = (TextView) findViewById(R.id.tvLeftButton);
            tvRightBtn = (TextView) findViewById(R.id.tvRightBtn);

            tvTitle.setText(builder.mTitle);

            // Button 0 goes to the left view and button 1 to the right view, and the title is
            // passed along to bindButton.
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvLeftButton, builder.buttons.get(0), 0, builder.mTitle);
            NewUISpecDialogWithBtnBuilder.bindButton(this, tvRightBtn, builder.buttons.get(1), 1, builder.mTitle);
            setCancelable(builder.mCancelable);
        }


        private DialogA(Context context, DialogABuilder builder) {
            super(context, R.style.BaseDialogTheme);
            this.mContext = context;
            this.builder = builder;
            if (this.builder.mOnDismissListener != null) {
                setOnDismissListener(this.builder.mOnDismissListener);
            }
        }

        public Context mContext;
    }

    @Override
    public Dialog create() {
        if (!NewUISpecDialogBuilder.checkNotNull(mContext, "context"))
            return null;
        if (!checkTitle())
            return null;
        if (!resolveButtons())
            return null;
        
        // This layout binds exactly two buttons. With any other count, debug builds throw and
        // other builds return null.
        if (buttons.size() != 2) {
            if (ApplicationProxy.getInstance().isDebugMode())
                throw new IllegalArgumentException("btn size is " + buttons.size());
            return null;
        }

        // Null means cancelable was never set. It defaults to true here so that setupViews can
        // unbox it.
        if (mCancelable == null)
            mCancelable = Boolean.TRUE;
        return new DialogA(mContext,this);
    }

    @Override
    public NewUISpecDialogBuilder setTitle(String str) {
        mTitle = str;
        return this;
    }

    @Override
    public NewUISpecDialogBuilder setTitle(int resId) {
        titleResId = resId;
        return this;
    }

    /**
     * A literal title set through setTitle(String) wins. The resource id is resolved only when
     * that title is empty, and the result is stored in mTitle so later calls reuse it.
     */
    public boolean checkTitle() {
        if (StringUtils.isEmpty(mTitle)) {
            if (titleResId != null) {
                mTitle = mContext.getString(titleResId);
            }
        }
        return NewUISpecDialogBuilder.checkNotEmpty(mTitle, "title");
    }
}
