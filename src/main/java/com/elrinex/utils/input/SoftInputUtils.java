/*
 * Static helpers that hide, query and show the soft keyboard for a view through the system
 * InputMethodManager, plus a hit test for whether a touch point falls outside an EditText. Every
 * input-method call is wrapped so that any Throwable, including a null Context or a null service,
 * is logged through LogUtils.debugLog instead of reaching the caller. showSoftInputDelayed reuses
 * showSoftInput, posted 400 ms later through ApplicationProxy.
 */
package com.elrinex.utils.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.elrinex.utils.context.ApplicationProxy;
import com.elrinex.utils.log.LogUtils;

/************************************
 * Soft Input Utils
 * 
 ************************************/
public class SoftInputUtils {

    /**
     * Hide the input method.
     */
    public static void hideSoftInput(Context ctx, View inputView) {
        if (inputView == null)
            return;
        try {
            // A null window token means the view is not attached to a window, and
            // hideSoftInputFromWindow needs that token, so there is nothing to hide.
            if (inputView.getWindowToken() == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(inputView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable e) {
            LogUtils.debugLog("SoftInputUtils", e.getMessage());
        }
    }

    /**
     * Whether the input method is active on some input view.
     */
    public static boolean isSoftInputActive(Context ctx, View inputView) {
        try {
            InputMethodManager imm = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // True only when inputView is the current target of the input method; any failure
            // reports false.
            return imm.isActive(inputView);
        } catch (Throwable e) {
            LogUtils.debugLog("SoftInputUtils", e.getMessage());
            return false;
        }
    }

    /**
     * Show the input method on some input view.
     */
    public static void showSoftInput(Context ctx, View inputView) {
        try {
            InputMethodManager imm = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 request a plain explicit show, with neither SHOW_IMPLICIT nor SHOW_FORCED.
            imm.showSoftInput(inputView, 0);
        } catch (Throwable e) {
            LogUtils.debugLog("SoftInputUtils", e.getMessage());
        }
    }

    /**
     * Show the input method Delayed.
     */
    public static void showSoftInputDelayed(final Context ctx, final View inputView) {
        // ctx and inputView are final so the anonymous Runnable can capture them; the call runs on
        // whatever ApplicationProxy.postDelayed dispatches to, after 400 ms.
        ApplicationProxy.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(ctx, inputView);
            }
        }, 400);
    }

    /**
     * Whether the given point lies outside the bounds of an EditText.
     * Returns false if the view is not an EditText.
     */
    public static boolean isPointOutsideEditText(View editView, double touchX, double touchY) {
        if (editView == null || !(editView instanceof EditText)) {
            return false;
        }
        int[] l = new int[2];
        // Coordinates are relative to the window, so touchX and touchY must be in the same window
        // space for the comparison to mean anything.
        editView.getLocationInWindow(l);
        int left = l[0], right = l[0] + editView.getWidth();
        int top = l[1], bottom = top + editView.getHeight();
        // Bounds are strict: with left 100 and width 200 (right 300), touchX 100 or 300 counts as
        // outside and 150 as inside.
        boolean isInEditText = touchX > left && touchX < right && touchY > top && touchY < bottom;
        return !isInEditText;
    }

}
