// Stand-in for CompatibleUtils of an in-house common library (com.rrh.jdb, not served): only the
// members this app calls.
package com.rrh.jdb.common.lib.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class CompatibleUtils {

    private static final CompatibleUtils INSTANCE = new CompatibleUtils();

    public static CompatibleUtils getInstance() {
        return INSTANCE;
    }

    /** Turns off the dividers a LinearLayout would draw between its children. */
    public static void setNoDividers(View view) {
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
    }

    /** Writes the edits in the background. */
    public static void commitSharedPreferences(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public void openGpuHardwareAccelerated(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
