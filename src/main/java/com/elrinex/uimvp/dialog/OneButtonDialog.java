/*
 * Shows a single-button dialog on top of BaseDialog by supplying its layout and container ids. In
 * onDialogReady it sets the button's text and click handler and makes the root background
 * transparent. The show overloads only chain the text, top-view and command-listener setters and
 * return this. The button text is read in onDialogReady, so it has to be set before that hook
 * runs.
 */
package com.elrinex.uimvp.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.uimvp.R;
import com.elrinex.utils.safe.ShowUtil;

public class OneButtonDialog extends BaseDialog implements View.OnClickListener {
    public String buttonText;

    public OneButtonDialog(Context context) {
        super(context);
    }

    public OneButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_one_btn_dialog;
    }

    @Override
    public ViewGroup getContainerView() {
        return (ViewGroup) findViewById(R.id.oneBtnTopContainer);
    }

    @Override
    public void onDialogReady() {
        TextView button = (TextView) findViewById(R.id.firstBtn);
        button.setText(buttonText);
        button.setOnClickListener(this);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        root.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.container);
    }

    public OneButtonDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public OneButtonDialog show(String buttonText, DialogTopView topView, int cmd, CommonDialogListener listener) {
        setButtonText(buttonText).setTopViewHolder(topView).setCommandListener(cmd, listener);
        return this;
    }

    /**
     * Resolves the string immediately, so mContext must already be non-null.
     */
    public OneButtonDialog setButtonTextRes(int buttonTextRes) {
        this.buttonText = mContext.getResources().getString(buttonTextRes);
        return this;
    }

    public OneButtonDialog show(int buttonTextRes, DialogTopView topView, int cmd, CommonDialogListener listener) {
        setButtonTextRes(buttonTextRes).setTopViewHolder(topView).setCommandListener(cmd, listener);
        return this;
    }

    /**
     * With no listener, any click simply dismisses the dialog. The (Activity) cast requires the
     * dialog to have been built with an Activity context.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            ShowUtil.dismissDialog(this, (Activity) mContext);
            return;
        }

        boolean needCloseDialog = false;
        if (v.getId() == R.id.firstBtn) {
            // The result is inverted: onResult returning false closes the dialog, and true keeps
            // it open. The click event is dispatched only on this listener path, after any
            // dismiss.
            needCloseDialog = !listener.onResult(cmd, 0);
        }

        if (needCloseDialog) {
            ShowUtil.dismissDialog(this, (Activity) mContext);
        }
        BaseDialogClickEventHelper.dispatchClick(topView != null ? topView.getTitle() : "");
    }
}
