/*
 * Turns item text from subclasses into TextViews for a wheel by creating or reusing a row view,
 * finding its TextView, and setting the text and size. itemResourceId decides the row view:
 * NO_RESOURCE builds a bare TextView that is then styled with textColor and textSize,
 * EMPTY_RESOURCE gives no view, and any other id is inflated from a layout. The row at
 * currentIndex uses selectedTextSize and the others use normalTextSize. Both sizes are static, so
 * every adapter of this type shares them and each constructor call sets them for all.
 */
package com.nordatec.wheelview.widget.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {
    public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    public static final int LABEL_TEXT_COLOR = 0xFF700070;
    public static int selectedTextSize = 24;
    public static int normalTextSize = 14;
    public static final int DEFAULT_TEXT_SIZE = 24;

    public static final int EMPTY_RESOURCE = 0;
    public static final int NO_RESOURCE = -1;

    public Context context;
    public LayoutInflater inflater;
    public int itemResourceId;
    public int itemTextResourceId;
    /**
     * EMPTY_RESOURCE is 0, the default of an unset int, so this starts as EMPTY_RESOURCE and
     * getEmptyItemView returns null until setEmptyItemResourceId is called.
     */
    public int emptyItemResourceId;

    public int currentIndex = 0;

    /**
     * Collects each TextView that getItemView has filled, each at most once; nothing in this class
     * ever clears it.
     */
    public ArrayList<View> itemViews = new ArrayList<>();

    public int textColor = DEFAULT_TEXT_COLOR;
    public int textSize = DEFAULT_TEXT_SIZE;

    public AbstractWheelTextAdapter(Context context) {
        this(context, NO_RESOURCE);
    }

    public AbstractWheelTextAdapter(Context context, int itemResource) {
        this(context, itemResource, EMPTY_RESOURCE, 0, selectedTextSize, normalTextSize);
    }

    public AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource, int currentIndex,int selectedTextSize,int normalTextSize) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(emptyItemResourceId, parent);
        }
        // The view is styled only when it was built as a bare TextView, not when it came from a
        // layout.
        if (emptyItemResourceId == NO_RESOURCE && convertView instanceof TextView) {
            configureTextView((TextView) convertView);
        }
        return convertView;
    }

    public void setEmptyItemResourceId(int emptyItemResourceId) {
        this.emptyItemResourceId = emptyItemResourceId;
    }

    public void setItemResourceId(int itemResource) {
        this.itemResourceId = itemResource;
    }

    public void setItemTextResourceId(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public int getEmptyItemResourceId() {
        return emptyItemResourceId;
    }

    public int getItemResourceId() {
        return itemResourceId;
    }

    public int getItemTextResourceId() {
        return itemTextResourceId;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {

        // Indexes outside 0 to getItemsCount() minus 1 produce null rather than an exception.
        if (index >= 0 && index < getItemsCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResourceId, parent);
            }
            TextView textView = getTextView(convertView, itemTextResourceId);
            if (!itemViews.contains(textView)) {
                itemViews.add(textView);
            }

            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null text becomes empty so that a reused view does not keep its previous
                // item's text.
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                // With the default sizes, if currentIndex is 2 then row 2 is set to 24 and every
                // other row to 14. TextView.setTextSize(float) treats these values as scaled
                // pixels.
                if (index == currentIndex) {
                    textView.setTextSize(selectedTextSize);
                } else {
                    textView.setTextSize(normalTextSize);
                }

                if (itemResourceId == NO_RESOURCE) {
                    configureTextView(textView);
                }
            }
            return convertView;
        }
        return null;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }


    public void configureTextView(TextView view) {
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Sets text color.
     *
     * @param textColor the text color to set
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    private View createItemView(int itemResource, ViewGroup parent) {
        if (itemResource == NO_RESOURCE) {
            return new TextView(context);
        } else if (itemResource == EMPTY_RESOURCE) {
            return null;
        }
        // With attachToRoot false, the inflated row gets layout parameters from the parent but is
        // not added to it here.
        return inflater.inflate(itemResource, parent, false);
    }

    private TextView getTextView(View view, int textResource) {
        TextView text;
        try {
            // With no text resource the row must itself be a TextView. With a text resource, the
            // TextView is looked up inside the row, and a view of another type there makes the
            // cast fail.
            if (textResource == EMPTY_RESOURCE && view instanceof TextView) {
                text = (TextView) view;
            } else if (textResource != EMPTY_RESOURCE) {
                text = (TextView) view.findViewById(textResource);
            } else {
                // When there is no text resource and the row is not a TextView, this gives null
                // and getItemView leaves the row's text unset.
                text = null;
            }
        } catch (ClassCastException e) {
            Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }


    public abstract CharSequence getItemText(int index);
}
