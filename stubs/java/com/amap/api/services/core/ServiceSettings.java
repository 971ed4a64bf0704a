// Stand-in for the AMap search SDK (com.amap.api.services; see poisearch.PoiSearch): the privacy
// consent the searches need.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Whether searches may be made (the user agreed to the privacy terms). */
    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }
}
