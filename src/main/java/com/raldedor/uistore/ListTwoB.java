/*
 * Lays out a title, a subtitle and a right-side tip text, inflated from ui_store_list_two_b into
 * this LinearLayout. init pulls the title, subtitle and storeRightTip strings from the UIStore
 * attributes and recycles the array. It then inflates and attaches the layout, sets all three
 * TextViews and applies match-parent RelativeLayout parameters to itself. Each text has a cached
 * String field and a setter that updates field and view together, and view getters give direct
 * access to the TextViews.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrinex.utils.safe.InflaterService;

/**
 * UIStore ---  标题 --- 副标题 --- 右边提醒文字
 */
public class ListTwoB extends LinearLayout {

    public TextView tvTitle;
    public TextView tvSubTitle;
    public TextView tvTips;

    public String mTitle;
    public String subTitle;
    public String tips;

    public ListTwoB(Context context) {
        super(context);
        init(context, null);
    }

    public ListTwoB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTwoB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        subTitle = typedArray.getString(R.styleable.UIStore_storeSubTitle);
        // An unset tip is null, which leaves tvTips showing no text.
        tips = typedArray.getString(R.styleable.UIStore_storeRightTip);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_two_b, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvTips = view.findViewById(R.id.tvTips);

        tvTitle.setText(mTitle);
        tvSubTitle.setText(subTitle);
        tvTips.setText(tips);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    public TextView getLeftSubTitle(){
        return tvSubTitle;
    }

    public TextView getLeftTitleView(){
        return tvTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Gives the live TextView; setting text on it directly leaves the tips field unchanged.
     */
    public TextView getRightTips(){
        return tvTips;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        tvSubTitle.setText(subTitle);
    }

    public void setTips(String tips){
        this.tips = tips;
        tvTips.setText(tips);
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }
}
