/*
 * Compound row view that inflates a layout with a title TextView and an arrow ImageView into
 * itself, and fills the title from the storeTitle XML attribute. All three constructors go through
 * init, after which the public fields and getters expose the child views for direct styling.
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

public class ListOneA extends LinearLayout {
    public String mTitle;
    public TextView tvTitle;
    public ImageView ivArrow;

    public ListOneA(Context context) {
        super(context);
        init(context, null);
    }

    public ListOneA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListOneA(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * If obtainStyledAttributes yields null, init returns before inflating, so tvTitle and ivArrow
     * stay null.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) {
            return;
        }

        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        // The title is copied out first because a recycled TypedArray must not be read.
        typedArray.recycle();

        View contentView = InflaterService.getInstance().inflateWithRetry(context, R.layout.ui_store_list_one_a, this, true);
        tvTitle = contentView.findViewById(R.id.tvTitle);
        ivArrow = contentView.findViewById(R.id.ivArrow);

        tvTitle.setText(mTitle);

        // Requests match-parent size when the row is built in code; when it is inflated from XML,
        // the parent's generated params are applied as it is added.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Updates the cached field and the TextView together, so getTitle matches what is shown.
     */
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        this.tvTitle.setText(mTitle);;
    }

    public TextView getLeftTitleView() {
        return tvTitle;
    }

    public ImageView getRightImageView() {
        return ivArrow;
    }
}
