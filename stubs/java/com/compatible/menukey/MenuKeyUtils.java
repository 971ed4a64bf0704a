// Stand-in for MenuKeyUtils of an in-house library (com.compatible.menukey, not served): only the
// members this app calls.
package com.compatible.menukey;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class MenuKeyUtils {

    /**
     * Hides the "smart bar" (the on-screen menu key bar some Meizu devices show) by hiding the
     * navigation bar; other devices have no such bar and are left as they are.
     */
    public static void hideSmartBarMenu(Activity activity) {
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
