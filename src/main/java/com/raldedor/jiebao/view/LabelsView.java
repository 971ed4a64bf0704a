/*
 * setLabels builds one TextView per item and keeps the item in labelData at the same index as its
 * child view, so a position maps back to its data. A tap goes to onLabelTapped, which first
 * notifies the click listener and then toggles selection according to selectType. The background
 * and text color setters style the existing labels and are also kept for labels built later.
 * onMeasure and onLayout walk the children with the same wrapping rule, so the measured height
 * matches where the labels are placed.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Labels laid out left to right, wrapping to new lines; with a select type, tapping a label
 * selects it (its view gets the selected state).
 */
public class LabelsView extends ViewGroup {

    /**
     * NONE ignores selection, SINGLE deselects the others when a label is selected, and MULTI
     * toggles each label on its own.
     */
    public enum SelectType {
        NONE, SINGLE, MULTI
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    /**
     * 8dp in pixels, e.g. 24px at density 3. It serves as the gap between labels and between
     * lines, and as the base for label padding.
     */
    private final int spacing;
    private SelectType selectType = SelectType.NONE;
    private Drawable labelBackground;
    private ColorStateList labelTextColor;
    private OnLabelClickListener onLabelClickListener;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;
    private final List<Object> labelData = new ArrayList<>();

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Clears existing selections without notifying the select listener.
     */
    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        clearSelect();
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, new LabelTextProvider<String>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, String data) {
                return data;
            }
        });
    }

    /**
     * Replaces every label, so any earlier selection is lost; each label's click captures its own
     * position and data.
     */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelData.clear();
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final T data = labels.get(i);
            final TextView label = new TextView(getContext());
            // At density 2, spacing is 16px, which gives 32px left and right and 8px top and
            // bottom.
            label.setPadding(spacing * 2, spacing / 2, spacing * 2, spacing / 2);
            label.setText(provider.getLabelText(label, i, data));
            if (labelBackground != null) {
                // Each label gets its own mutated copy of the drawable, so one label's selected
                // state does not change how the others are drawn.
                label.setBackground(labelBackground.getConstantState().newDrawable().mutate());
            }
            if (labelTextColor != null) {
                label.setTextColor(labelTextColor);
            }
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLabelTapped(label, data, position);
                }
            });
            // Must stay index-aligned with addView, because setLabelSelected looks data up by
            // position.
            labelData.add(data);
            addView(label);
        }
    }

    /**
     * The click listener hears every tap first, even when selectType is NONE.
     */
    private void onLabelTapped(TextView label, Object data, int position) {
        if (onLabelClickListener != null) {
            onLabelClickListener.onLabelClick(label, data, position);
        }
        if (selectType == SelectType.NONE) {
            return;
        }
        // Tapping a selected label deselects it, so in SINGLE mode no label may end up selected.
        boolean select = !label.isSelected();
        // In SINGLE mode, each deselected label notifies the select listener before the newly
        // selected one does.
        if (select && selectType == SelectType.SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).isSelected()) {
                    setLabelSelected((TextView) getChildAt(i), false, i);
                }
            }
        }
        setLabelSelected(label, select, position);
    }

    private void setLabelSelected(TextView label, boolean select, int position) {
        label.setSelected(select);
        if (onLabelSelectChangeListener != null) {
            onLabelSelectChangeListener.onLabelSelectChange(label, labelData.get(position), select, position);
        }
    }

    /**
     * Changes only the view state; the select listener is not called.
     */
    private void clearSelect() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * The drawable must have a constant state, because each label gets its own copy.
     */
    public void setLabelBackgroundDrawable(Drawable drawable) {
        this.labelBackground = drawable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(drawable.getConstantState().newDrawable().mutate());
        }
    }

    public void setLabelTextColor(ColorStateList color) {
        this.labelTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
    }

    /**
     * Starts a new line when a child would pass maxWidth, unless it is first on its line, so an
     * oversized label still gets a line of its own. For example, with maxWidth 300, spacing 20 and
     * widths 120, 120, 100: x becomes 140, then 280, and usedWidth is 260; then 280+100 > 300, so
     * the third label wraps and y grows by the line height plus 20.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            // Subtracting spacing leaves out the gap after the last label on the line.
            usedWidth = Math.max(usedWidth, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the onMeasure walk, offset by padding; x starts at paddingLeft and is compared
        // with the inner right edge, so labels wrap on the same lines as measured.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
