// Stand-in for the hjq AndroidProject base/widget/title-bar modules (com.hjq, never published as a
// library): only the members this app calls.
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView that turns half transparent while pressed. */
public class PressAlphaTextView extends AppCompatTextView {

    public PressAlphaTextView(Context context) {
        super(context);
    }

    public PressAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        setAlpha(pressed ? 0.5f : 1f);
    }
}
