/*
 * Compound row view that combines a left title, a right tip text and a trailing arrow image,
 * inflated from its own layout into this view. The title and tip come from the storeTitle and
 * storeRightTip attributes. setTitle and setTips update the cached string and its TextView
 * together, while the arrow is only exposed for callers to change.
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

public class ListOneC extends LinearLayout {
    public String mTitle, tips;
    public TextView tvTitle,tvTips;
    public ImageView ivArrow;

    public ListOneC(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneC(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneC(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // When the attributes are null, init ends early and none of the three child views is
        // bound.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) {
            return;
        }

        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        tips = typedArray.getString(R.styleable.UIStore_storeRightTip);
        // Recycling happens only after both values are copied into fields, because a recycled
        // TypedArray must not be read.
        typedArray.recycle();

        View contentView = InflaterService.getInstance().inflateWithRetry(context, R.layout.ui_store_list_one_c, this, true);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTips = contentView.findViewById(R.id.tvTips);
        ivArrow = contentView.findViewById(R.id.ivArrow);

        tvTitle.setText(mTitle);
        tvTips.setText(tips);

        // Requests match-parent width and height for use from code; XML inflation supplies the
        // parent's own params when it adds the view.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTips() {
        return tips;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        this.tvTitle.setText(mTitle);;
    }

    public void setTips(String tips) {
        this.tips = tips;
        this.tvTips.setText(tips);
    }

    public TextView getLeftTitleView() {
        return tvTitle;
    }

    public TextView getRightTipsView() {
        return tvTips;
    }


    public ImageView getRightImageView() {
        return ivArrow;
    }
}
