/*
 * Flags a tap that comes under a second after the previous call.
 */
package com.raldedor.jiebao.utils;

public class NoDoubleClickUtils {
    //最近一次点击的时间
    public static long lastClickTime;

    /**
     * fast click interval.
     */
    public final static int DOUBLE_CLICK_INTERVAL = 1000;

    /**
     * 判断是否是快速点击 1000MS
     */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        long timeDiff = now - lastClickTime;
        // The time is stored even for a fast tap, so taps every 600 ms all count as fast.
        lastClickTime = now;
        return timeDiff < DOUBLE_CLICK_INTERVAL;
    }
}
