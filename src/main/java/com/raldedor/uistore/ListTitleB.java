/*
 * Builds a header row with a title and a right-hand subtitle whose surrounding FrameLayout takes
 * the clicks. init reads title and subtitle from the UIStore attributes and inflates the layout
 * into this LinearLayout. It then fills both TextViews and sets match-parent RelativeLayout
 * parameters on itself. After that, the setters change the subtitle's text, colour, visibility or
 * leading drawable, and the listener methods attach to the frame rather than to the subtitle text.
 */
package com.raldedor.uistore;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.elrinex.utils.safe.InflaterService;

/**
 *  标题 --- 右边可点击的副标题
 */
public class ListTitleB extends LinearLayout {

    public Context mContext;

    public TextView tvTitle;
    public TextView tvSubTitle;
    /**
     * Click target for the subtitle; both listener overloads register on this frame.
     */
    public FrameLayout flSubTitle;

    public String mTitle;
    public String subTitle;

    public ListTitleB(Context context) {
        super(context);
        init(context, null);
    }

    public ListTitleB(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTitleB(Context context, AttributeSet attrs, int defStyleAttr) {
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
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_title_b, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        flSubTitle = view.findViewById(R.id.flSubTitle);

        tvTitle.setText(mTitle);
        tvSubTitle.setText(subTitle);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }


    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setOnSubTitleClickListener(OnClickListener l){
        flSubTitle.setOnClickListener(l);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        tvSubTitle.setText(subTitle);
    }

    public void setSubTitleColor(@ColorInt int color){
        tvSubTitle.setTextColor(color);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and changes only the subtitle TextView, not the frame
     * that holds the listener.
     */
    public void setSubTitleVisibility(int visibility){
        tvSubTitle.setVisibility(visibility);
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }

    /**
     * setCompoundDrawables draws the drawable at whatever bounds it already has, so they are first
     * set to its intrinsic size; a 24 by 24 icon gets bounds 0,0,24,24 and goes in the left slot.
     */
    public void setSubTitleDrawable(@DrawableRes int resId){
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tvSubTitle.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Also stores the tag on the frame, so the listener can read it back with getTag() on the
     * clicked view; a later one-argument call keeps the old tag.
     */
    public void setOnSubTitleClickListener(OnClickListener inviteListener, Object tag) {
        flSubTitle.setOnClickListener(inviteListener);
        flSubTitle.setTag(tag);
    }
}
