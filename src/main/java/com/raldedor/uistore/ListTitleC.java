/*
 * Shows a title with a clickable "more" area to its right. init reads the title and the
 * storeHideMore flag and recycles the attributes. It then inflates the layout into this
 * LinearLayout, sets the title, optionally hides the more area and gives itself match-parent
 * RelativeLayout parameters. Callers can later switch the more area's visibility or hook a
 * listener to it.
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
 *  标题 --- 右边可点击的更多信息
 */
public class ListTitleC extends LinearLayout {

    public Context mContext;

    public TextView tvTitle;
    public LinearLayout llMoreView;

    public String mTitle;

    public ListTitleC(Context context) {
        super(context);
        init(context, null);
    }

    public ListTitleC(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ListTitleC(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UIStore);
        if (typedArray == null) return;
        mTitle = typedArray.getString(R.styleable.UIStore_storeTitle);
        // Defaults to false, so the more area shows unless the attribute is set.
        boolean hideMore = typedArray.getBoolean(R.styleable.UIStore_storeHideMore, false);
        typedArray.recycle();

        InflaterService instance = InflaterService.getInstance();
        View view = instance.inflateWithRetry(context, R.layout.ui_store_list_title_c, this, true);
        tvTitle = view.findViewById(R.id.tvTitle);
        llMoreView = view.findViewById(R.id.llMoreView);

        tvTitle.setText(mTitle);
        // INVISIBLE rather than GONE keeps the more area's room in the row while hiding it.
        if (hideMore){
            llMoreView.setVisibility(INVISIBLE);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Passing VISIBLE here undoes the hiding done by the storeHideMore attribute.
     */
    public void setMoreViewVisibility(int visibility){
        llMoreView.setVisibility(visibility);
    }

    public void setOnMoreViewClickListener(OnClickListener l){
        llMoreView.setOnClickListener(l);
    }

    public void setTitle(String title) {
        mTitle = title;
        tvTitle.setText(mTitle);
    }
}
