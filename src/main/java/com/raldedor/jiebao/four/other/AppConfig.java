/*
 * Supplies fixed build metadata as static methods that return hard-coded constants, so callers get
 * the same identity and version values and false from both boolean switches.
 */
package com.raldedor.jiebao.four.other;

public final class AppConfig {

    public static String getPackageName() {
        return "com.raldedor.jiebao";
    }

    public static String getVersionName() {
        return "4.0.0";
    }

    public static int getVersionCode() {
        return 400;
    }

    public static String getBuildType() {
        return "release";
    }

    public static boolean isDebug() {
        return false;
    }

    public static boolean isFlagEnabled() {
        return false;
    }

}
