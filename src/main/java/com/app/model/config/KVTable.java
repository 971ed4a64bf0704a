/*
 * Collects the string keys used for device and request metadata, such as platform, vendor,
 * network, screen size and trace identifiers, together with the screen dimensions as ready-made
 * string values.
 */
package com.app.model.config;

import com.elrinex.utils.UIUtils;
import com.elrinex.utils.context.ApplicationProxy;

/**
 * 类描述：key-value 常量对照表
 */

public class KVTable {

    public static final String PLATFORM = "platform";
    public static final String PLATFORM_ANDROID = "android";
    public static final String PHONE_VENDOR = "phoneVen";
    public static final String MANUFACTURER = "manufacturer";
    public static final String SYSTEM_VERSION = "systemVersion";
    public static final String DEVICE_TYPE = "deviceType";
    public static final String NETWORK = "network";
    public static final String SCREEN_WIDTH_KEY = "w";
    public static final String SCREEN_HEIGHT_KEY = "h";
    /**
     * Computed once, when the class is initialized, from the application held by ApplicationProxy.
     * That application must be reachable before this class is first touched, and later size
     * changes are not reflected.
     */
    public static String screenWidth = String.valueOf(UIUtils.getScreenWidth(ApplicationProxy.getInstance()
            .getApplication()));
    public static String screenHeight = String.valueOf(UIUtils.getScreenHeight(ApplicationProxy.getInstance()
            .getApplication()));
    public static final String UDID = "udid";
    public static final String DEVICE_ID = "deviceID";
    public static final String TRACE_ID = "traceID";
    public static final String SYS_LAUNCH_TIME_INTERVAL = "sysLaunchTimeInterval";
}
