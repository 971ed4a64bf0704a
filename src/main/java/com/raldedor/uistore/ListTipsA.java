/*
 * Shows a single line of reminder text taken from the UIStore title attribute. init copies the
 * attribute, recycles the styled array, inflates the tips layout attached to this LinearLayout and
 * sets the text. It then gives this view match-parent RelativeLayout parameters. Afterwards,
 * setTitle updates the cached string and the TextView together.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;

/**
 * UIStore ---  提醒文字
 */
public class ListTipsA extends LinearLayout {

    public Context mContext;

    public TextView tvTitle;

    public String mTitle;

    public ListTipsA(Context context) {
        super(context);
        init(context, null);
    }

    public ListTipsA(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTipsA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);

        typedArray.recycle();
        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_tips_a, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(mTitle);

        // These parameters go on this view itself and ask for full width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Returns the cached string, which holds the attribute value until setTitle changes it.
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }
}
