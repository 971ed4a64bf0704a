package com.webank.mbank.wecamera;

public final class R {

    /**
     * String resources of android.
     */
    public static final class string {

        public static int app_name = com.webank.wefataar.R.string.app_name;
    }
}
