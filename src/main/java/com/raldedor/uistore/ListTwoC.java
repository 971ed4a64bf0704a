/*
 * Shows a title, a subtitle, a tip text and a trailing arrow, all inflated from
 * ui_store_list_two_c into this LinearLayout. init copies title, subtitle and storeRightTip from
 * the UIStore attributes and recycles the array. It then inflates the layout attached to this
 * view, fills the three TextViews and applies match-parent RelativeLayout parameters to itself.
 * Getters expose the child views for styling or visibility changes, while setTips and setTitle
 * update the cached string and the TextView together.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrinex.utils.safe.InflaterService;

/**
 * UIStore ---  标题 --- 副标题 --- 提醒文字 --- 箭头
 */
public class ListTwoC extends LinearLayout {

    public TextView tvTitle;
    public TextView tvSubTitle;
    public TextView tvTips;
    public ImageView ivArrow;

    public String mTitle;
    public String subTitle;
    /**
     * Matches the tvTips text only while changes go through setTips or init.
     */
    public String tips;

    public ListTwoC(Context context) {
        super(context);
        init(context, null);
    }

    public ListTwoC(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTwoC(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        subTitle = typedArray.getString(R.styleable.UIStore_storeSubTitle);
        tips = typedArray.getString(R.styleable.UIStore_storeRightTip);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_two_c, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        ivArrow = view.findViewById(R.id.ivArrow);
        tvTips = view.findViewById(R.id.tvTips);

        tvTitle.setText(mTitle);
        tvSubTitle.setText(subTitle);
        tvTips.setText(tips);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Text set through this TextView does not reach the subTitle field, so getSubTitle keeps
     * returning the value read in init.
     */
    public TextView getLeftSubTitle(){
        return tvSubTitle;
    }

    public TextView getLeftTitleView(){
        return tvTitle;
    }

    /**
     * Returns the arrow image so callers can hide it or swap its drawable.
     */
    public ImageView getRightImageView(){
        return ivArrow;
    }

    public TextView getRightTips(){
        return tvTips;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return mTitle;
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
