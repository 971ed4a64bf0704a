/*
 * Compound row view with a left title and a right tip text, taken from the storeTitle and
 * storeRightTip XML attributes and inflated from its own layout into this view. The setters keep
 * the cached strings and the TextViews in step, and the getters return the cached strings.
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

public class ListOneB extends LinearLayout {
    public String mTitle, tips;
    public TextView tvTitle,tvTips;

    public ListOneB(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * A null TypedArray ends init before inflation, which leaves tvTitle and tvTips null.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) {
            return;
        }

        // Both strings are copied before recycle. A missing attribute gives null, and
        // setText(null) leaves that TextView empty.
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        tips = typedArray.getString(R.styleable.UIStore_storeRightTip);
        typedArray.recycle();

        View contentView = InflaterService.getInstance().inflateWithRetry(context, R.layout.ui_store_list_one_b, this, true);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTips = contentView.findViewById(R.id.tvTips);

        tvTitle.setText(mTitle);
        tvTips.setText(tips);

        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the last value stored by init or setTips, not the TextView contents, so text set
     * directly through getRightTipsView() is not reflected here.
     */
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
}
