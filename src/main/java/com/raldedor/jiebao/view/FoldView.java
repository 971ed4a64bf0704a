/*
 * A vertical LinearLayout that can fold: a header row is added in code, and every other child is
 * hidden or shown. `init` reads the styled attributes and then `buildLayout` adds the header, so
 * the header comes before any children inflated from XML. The state label and the arrow share
 * `toggleListener`, which flips `isClosed` and calls `updateFoldState`. That method swaps the
 * arrow drawable and the label and sets every non-header child to GONE or VISIBLE.
 * `onFinishInflate` applies a closed starting state once the XML children exist.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.raldedor.jiebao.R;

public class FoldView extends LinearLayout {

    public String title;
    /**
     * Pixel height of the header and of the state label; 0 when the attribute is absent.
     */
    public int closedHeight;
    public boolean isClosed;

    public ColorStateList titleTextColor;
    public Drawable titleBackground;

    public RelativeLayout headerLayout;
    public TextView titleView, stateTextView, arrowView;

    /**
     * Index 0 is shown while expanded and index 1 while collapsed.
     */
    public String[] toggleLabels = {"收起", "展开"};


    public FoldView(Context context) {
        this(context, null);
    }

    /**
     * XML children exist only after inflation ends, so a closed start is applied here. An open
     * start needs nothing, because children are visible by default.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        boolean isClosed = this.isClosed;
        if (isClosed) {
            updateFoldState(isClosed);
        }
    }

    public FoldView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FoldView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Must run after the fields are read in `init`, because it uses the title, color, background,
     * `closedHeight` and `isClosed`.
     */
    private void buildLayout(Context context) {
        headerLayout = new RelativeLayout(context);
        headerLayout.setBackground(titleBackground);

        titleView = new TextView(context);
        titleView.setText(title);
        if (titleTextColor != null) titleView.setTextColor(titleTextColor);
        titleView.setGravity(Gravity.CENTER);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(14);

        RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.ds30);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        headerLayout.addView(titleView, params);


        arrowView = new TextView(context);
        // The id is needed so the state label can be placed LEFT_OF the arrow.
        arrowView.setId(R.id.customer_fold_view_arrow);
        arrowView.setBackgroundResource(isClosed ? R.drawable.icon_zhan_kehu : R.drawable.icon_shou_kehu);
        arrowView.setOnClickListener(toggleListener);
        params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.ds22), getResources().getDimensionPixelOffset(R.dimen.ds14));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.ds30);
        headerLayout.addView(arrowView, params);

        stateTextView = new TextView(context);
        stateTextView.setText(isClosed ? toggleLabels[1] : toggleLabels[0]);
        if (titleTextColor != null) stateTextView.setTextColor(titleTextColor);
        stateTextView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        stateTextView.setTextSize(12);
        stateTextView.setOnClickListener(toggleListener);
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, closedHeight);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.ds8);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, R.id.customer_fold_view_arrow);
        headerLayout.addView(stateTextView, params);

        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, closedHeight);
        addView(headerLayout, headerLayoutParams);

    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * `init` calls `buildLayout` and attaches it.
     */
    public OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            isClosed = !isClosed;
            updateFoldState(isClosed);
        }
    };

    /**
     * The header is found by reference; all other children change visibility, including ones added
     * after inflation.
     */
    private void updateFoldState(boolean isClosed) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.equals(headerLayout)) {
                arrowView.setBackgroundResource(isClosed ? R.drawable.icon_zhan_kehu : R.drawable.icon_shou_kehu);
                stateTextView.setText(isClosed ? toggleLabels[1] : toggleLabels[0]);
            } else {
                child.setVisibility(isClosed ? View.GONE : View.VISIBLE);
            }
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Values are read by raw index into the R.styleable.FoldView array, so each index must
        // match that array's attribute order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FoldView, defStyleAttr, defStyleRes);
        title = array.getString(2);
        titleTextColor = array.getColorStateList(4);
        titleBackground = array.getDrawable(3);
        closedHeight = array.getDimensionPixelOffset(0, 0);
        isClosed = array.getBoolean(1, false);
        // Recycled only after all values have been copied into fields.
        array.recycle();

        // Vertical orientation keeps the header above the children it folds.
        setOrientation(LinearLayout.VERTICAL);

        buildLayout(context);
    }


}
