/*
 * The implementer supplies the StatusLayout, and each default method fetches it again on every
 * call. showEmpty passes a null listener, so the empty hint offers no retry; showError and
 * showRetryState pass the caller's listener.
 */
package com.raldedor.jiebao.four.action;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.widget.StatusLayout;

/**
 * Switches a screen's StatusLayout between its content, the empty hint and the error hint.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    default void showComplete() {
        getStatusLayout().hide();
    }

    default void showEmpty() {
        getStatusLayout().show(getStatusLayout().getContext().getString(R.string.status_layout_no_data), null);
    }

    default void showError(StatusLayout.OnRetryListener listener) {
        getStatusLayout().show(getStatusLayout().getContext().getString(R.string.status_layout_error_request), listener);
    }

    default void showRetryState(StatusLayout.OnRetryListener listener) {
        showError(listener);
    }
}
