/*
 * Extends ViewInjector with onLayout2, which receives the changed flag and bounds.
 */
package com.elrinex.baseui.ui.widget.indicator;

public interface ViewGroupInjector extends ViewInjector {
    void onLayout2(boolean changed, int l, int t, int r, int b);
}
