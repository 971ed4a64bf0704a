/*
 * Renders a section title whose background can be chosen through the storeBackground attribute.
 * init reads the title and the background resource id and recycles the array. It then inflates the
 * title layout into this LinearLayout, applies both values to the TextView and finally sets
 * match-parent RelativeLayout parameters on itself. setTitle keeps mTitle and the TextView text
 * aligned.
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
 * UIStore ---  标题（带背景色）
 */
public class ListTitleA extends LinearLayout {

    public Context mContext;

    public TextView tvTitle;

    public String mTitle;

    public ListTitleA(Context context) {
        super(context);
        init(context, null);
    }

    public ListTitleA(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTitleA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        // A missing background attribute yields resource id 0.
        int background = typedArray.getResourceId(R.styleable.UIStore_storeBackground, 0);
        typedArray.recycle();
        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_title_a, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(mTitle);
        // Only a real resource id replaces the background; with 0 the TextView keeps whatever
        // background the layout gave it.
        if (background > 0){
            tvTitle.setBackgroundResource(background);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Changes the text only; the background chosen in init is left as it is.
     */
    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }

}
