/*
 * Shows a ProgressBar that starts in indeterminate mode, so it spins without a progress value; the
 * one-argument constructor passes through the two-argument one, which sets that mode after the
 * base setup.
 */
package com.raldedor.jiebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning wheel shown while something loads.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
