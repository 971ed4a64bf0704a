// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): only the members this app
// calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A picker: a bottom panel with cancel and confirm buttons above its wheels, shown in a dialog or
 * over the activity's content.
 */
public abstract class BasePickerView {

    protected final Context mContext;
    private final FrameLayout mRoot;
    private final LinearLayout mContainer;
    protected final LinearLayout mWheels;
    private final Dialog mDialog;
    private View mClickedView;

    protected BasePickerView(Context context, boolean isDialog) {
        mContext = context;
        mRoot = new FrameLayout(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(mClickedView);
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        mContainer.addView(bar);
        mContainer.addView(mWheels);
        mRoot.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (isDialog) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mRoot);
        } else {
            mDialog = null;
            mRoot.setBackgroundColor(0x60000000);
            mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /** Called with the view given to show(View) when confirm is pressed. */
    protected abstract void onConfirm(View clickedView);

    /** The dialog the picker shows in, or null when it shows over the activity. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The panel holding the buttons and wheels (its parent is a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        show(null);
    }

    /**
     * The picker appears and goes at once in this stub, while the library slides its panel in and
     * out with an animation and finishes dismissing only after that animation ends.
     */
    public void show(View v) {
        mClickedView = v;
        if (mDialog != null) {
            mDialog.show();
        } else if (mRoot.getParent() == null && mContext instanceof Activity) {
            ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
            content.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }
}
