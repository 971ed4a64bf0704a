// Stand-in for SwipeBackHelper (com.jude.swipbackhelper, not served): only the members this app
// calls.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Keeps one {@link SwipeBackPage} per open activity, in the order they were created. */
public class SwipeBackHelper {

    private static final List<SwipeBackPage> PAGES = new ArrayList<>();

    static SwipeBackPage previous(SwipeBackPage page) {
        int i = PAGES.indexOf(page);
        return i > 0 ? PAGES.get(i - 1) : null;
    }

    /** On the activity's create: registers its page. */
    public static void onCreate(Activity activity) {
        if (find(activity) == null) {
            PAGES.add(new SwipeBackPage(activity));
        }
    }

    /** The activity's page (registered now if onCreate has not been called). */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        onCreate(activity);
        return find(activity);
    }

    /** After the activity's create: puts the swipe layout around its content. */
    public static void onPostCreate(Activity activity) {
        getCurrentPage(activity).attach();
    }

    /** On the activity's destroy: forgets its page. */
    public static void onDestroy(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page != null) {
            PAGES.remove(page);
        }
    }

    private static SwipeBackPage find(Activity activity) {
        for (SwipeBackPage page : PAGES) {
            if (page.mActivity == activity) {
                return page;
            }
        }
        return null;
    }
}
