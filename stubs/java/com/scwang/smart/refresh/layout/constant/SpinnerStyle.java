// Stand-in for the SmartRefreshLayout kernel (com.scwang.smart.refresh.layout; its served builds are
// on the old support library): only the members this app calls.
package com.scwang.smart.refresh.layout.constant;

/** How a header moves while pulled: Translate moves it along with the content. */
public final class SpinnerStyle {

    public static final SpinnerStyle Translate = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
