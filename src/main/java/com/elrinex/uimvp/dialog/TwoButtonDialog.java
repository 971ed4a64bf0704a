/*
 * Two-button version of the same BaseDialog hooks: the layout and container ids, and a transparent
 * root background. The button texts are stored until onDialogReady, which finds both buttons,
 * keeps them in fields and routes their clicks to onClick. The show overloads only chain the
 * setters and return this.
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

public class TwoButtonDialog extends BaseDialog implements View.OnClickListener {
    public String firstButtonText;
    public String secondButtonText;
    /**
     * Both button fields are assigned only in onDialogReady, so they, and getSecondButton, are
     * null before that hook runs.
     */
    public TextView firstBtn;
    public TextView secondBtn;


    public TwoButtonDialog(Context context) {
        super(context);
    }

    public TwoButtonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.layout_two_btn_dialog;
    }

    @Override
    public ViewGroup getContainerView() {
        return (ViewGroup) findViewById(R.id.twoBtnTopContainer);
    }

    @Override
    public void onDialogReady() {
        firstBtn = (TextView) findViewById(R.id.firstBtn);
        secondBtn = (TextView) findViewById(R.id.secondBtn);
        firstBtn.setText(firstButtonText);
        secondBtn.setText(secondButtonText);
        firstBtn.setOnClickListener(this);
        secondBtn.setOnClickListener(this);

        RelativeLayout root = (RelativeLayout) findViewById(R.id.root);
        root.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
    }

    @Override
    public View getContentView() {
        return findViewById(R.id.container);
    }

    public TwoButtonDialog setFirstButtonText(String firstButtonText) {
        this.firstButtonText = firstButtonText;
        return this;
    }

    public TwoButtonDialog setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
        return this;
    }

    public TwoButtonDialog show(String firstButtonText, String secondButtonText, DialogTopView topViewHolder, int commond, CommonDialogListener listener) {
        setFirstButtonText(firstButtonText).setSecondButtonText(secondButtonText).setTopViewHolder(topViewHolder).setCommandListener(commond, listener);
        return this;
    }

    public TextView getSecondButton() {
        return secondBtn;
    }

    /**
     * Both resource-based setters read mContext at call time, so they require a non-null context.
     */
    public TwoButtonDialog setFirstButtonTextRes(int textRes) {
        this.firstButtonText = mContext.getResources().getString(textRes);
        return this;
    }

    public TwoButtonDialog setSecondButtonTextRes(int textRes) {
        this.secondButtonText = mContext.getResources().getString(textRes);
        return this;
    }

    public TwoButtonDialog show(int firstButtonText, int secondButtonText, DialogTopView topViewHolder, int commond, CommonDialogListener listener) {
        setFirstButtonTextRes(firstButtonText).setSecondButtonTextRes(secondButtonText).setTopViewHolder(topViewHolder).setCommandListener(commond, listener);
        return this;
    }

    /**
     * The first button passes 0 to the listener and code 1 to the click event; the second passes 1
     * and 2. Here the click event is sent before any dismiss, which is the reverse of
     * OneButtonDialog's order.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            ShowUtil.dismissDialog(this, (Activity) mContext);
            return;
        }


        // Defaults to true, so a click from any other view id neither calls the listener nor
        // dismisses the dialog.
        boolean needCloseDialog = true;
        if (v.getId() == R.id.firstBtn) {
            needCloseDialog = listener.onResult(cmd, 0);
            BaseDialogClickEventHelper.dispatchClickWithCode(topView != null ? topView.getTitle() : "", 1);
        } else if (v.getId() == R.id.secondBtn) {
            needCloseDialog = listener.onResult(cmd, 1);
            BaseDialogClickEventHelper.dispatchClickWithCode(topView != null ? topView.getTitle() : "", 2);
        }

        // As in OneButtonDialog, onResult returning false closes the dialog: false is stored, the
        // negation is true, and dismissDialog runs. Returning true keeps the dialog open.
        if (!needCloseDialog) {
            ShowUtil.dismissDialog(this, (Activity) mContext);
        }
    }
}
