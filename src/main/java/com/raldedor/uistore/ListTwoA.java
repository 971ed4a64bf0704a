/*
 * Builds a row with a title, a subtitle and a trailing arrow image from the ui_store_list_two_a
 * layout. init reads title and subtitle from the UIStore attributes, recycles them and inflates
 * the layout into this LinearLayout. It then fills both TextViews and sets match-parent
 * RelativeLayout parameters on itself. Getters hand out the child views for direct styling, and
 * the setters update the cached strings along with the views.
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
 * UIStore ---  标题 --- 副标题 --- 箭头
 */
public class ListTwoA extends LinearLayout {

    public TextView tvTitle;
    public TextView tvSubTitle;
    public ImageView ivArrow;

    public String mTitle;
    public String subTitle;

    public ListTwoA(Context context) {
        super(context);
        init(context, null);
    }

    public ListTwoA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTwoA(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        subTitle = typedArray.getString(R.styleable.UIStore_storeSubTitle);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_two_a, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        ivArrow = view.findViewById(R.id.ivArrow);

        tvTitle.setText(mTitle);
        tvSubTitle.setText(subTitle);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * Returns the live TextView; text set through it bypasses the subTitle field, so getSubTitle
     * would still return the old value.
     */
    public TextView getLeftSubTitle(){
        return tvSubTitle;
    }

    public TextView getLeftTitleView(){
        return tvTitle;
    }

    public ImageView getRightImageView(){
        return ivArrow;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * INVISIBLE keeps the arrow's space; to show it again, call setVisibility on the view from
     * getRightImageView.
     */
    public void setArrowHiden(){
        ivArrow.setVisibility(INVISIBLE);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        tvSubTitle.setText(subTitle);
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }
}
