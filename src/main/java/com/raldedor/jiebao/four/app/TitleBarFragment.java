package com.raldedor.jiebao.four.app;

/**
 * A fragment of the new home that may lie under the status bar or hide its title bar, and may
 * turn off swiping and pull-to-refresh; subclasses override the switches they need.
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isTitleBarHidden() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }
}
