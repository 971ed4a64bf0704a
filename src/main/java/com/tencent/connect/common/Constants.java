/*
 * Collects the SDK's fixed values in one holder: integer error, result, screen-kind and request
 * codes, string keys, message texts, action names, Android package names and version labels. Every
 * field is public static final and set from a literal, so each is a compile-time constant that the
 * Java compiler copies into every class that reads it. After changing a value, every class that
 * uses it must be rebuilt, or it keeps the old value. The class holds no state and needs no call
 * order.
 */
package com.tencent.connect.common;

/**
 * Only the implicit public no-argument constructor exists, so an instance carries nothing and
 * every member is reached statically.
 */
public class Constants {
    /**
     * The ERROR_* codes, spread across this class, take each integer from -2 down to -15 exactly
     * once, so none collides with CODE_FAILED (-1) or CODE_SUCCESS (0). A new error code should
     * take -16 or lower to keep that.
     */
    public static final int ERROR_IO = -2;
    public static final int ERROR_UNKNOWN = -6;
    public static final String KEY_ERROR_CODE = "key_error_code";
    public static final String KEY_ERROR_DETAIL = "key_error_detail";
    /**
     * SDK_VERSION_STRING, SDK_QUA and SDK_VERSION_REPORT each spell out the same version text as
     * their own literal rather than building it from this field, so a version change must edit all
     * four.
     */
    public static final String SDK_VERSION = "3.3.0.lite";
    public static final String SDK_VERSION_STRING = "OpenSdk_3.3.0.lite";
    public static final String SDK_BUILD_ID = "5575";
    /**
     * The key text is the string value, not the field name: PARAM_EXTERNAL_TOKEN holds keystr and
     * PARAM_CONSUMER_KEY holds oauth_consumer_key.
     */
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXTERNAL_TOKEN = "keystr";
    public static final String PARAM_EXTERNAL_TOKEN_TYPE = "keytype";
    public static final String PARAM_PLATFORM_ID = "platform";
    public static final String PLATFORM_QZONE = "qzone";
    public static final String APP_NAME_CN = "QQ";
    public static final String PF_OPENMOBILE_ANDROID = "openmobile_android";
    /**
     * As a compile-time true constant, an if on this field is resolved by the compiler, so
     * changing it to false takes effect only in readers that are recompiled.
     */
    public static final boolean ACTIVITED = true;
    public static final String LOGIN_INFO = "login_info";
    public static final String PARAM_CLIENT_ID = "client_id";
    public static final String PARAM_APP_ID = "appid";
    public static final String PARAM_CONSUMER_KEY = "oauth_consumer_key";
    public static final String PARAM_OPEN_ID = "openid";
    public static final String PARAM_HOPEN_ID = "hopenid";
    public static final String KEY_PF = "pf";
    public static final String KEY_REQUEST_CODE = "key_request_code";
    public static final String PREFERENCE_PF = "pfStore";
    public static final String PARAM_SCOPE = "scope";
    public static final String PARAM_EXPIRES_IN = "expires_in";
    public static final String PARAM_EXPIRES_TIME = "expires_time";
    public static final int ERROR_NETWORK = -3;
    public static final int ERROR_JSON = -4;
    public static final int ERROR_PARAM = -5;
    public static final int ERROR_DOWNLOAD_ERR = -7;
    public static final String VALUE_ACTION_CODE_SEND_REQ = "1000";
    /**
     * Package names are matched as exact strings. PACKAGE_NAME further down holds the same text as
     * PACKAGE_QQ, so both fields name one package.
     */
    public static final String PACKAGE_QZONE = "com.qzone";
    public static final String PACKAGE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_QQ_PAD = "com.tencent.minihd.qq";
    public static final String PACKAGE_TIM = "com.tencent.tim";
    public static final String PACKAGE_QIM = "com.tencent.qim";
    public static final String DEFAULT_APP_ID = "YOUR_APP_ID";
    public static final String DEFAULT_APP_KEY = "YOUR_APP_KEY";
    public static final String SDK_QUA = "V1_AND_OpenSDK_3.3.0.lite_1077_RDM_B";
    public static final String SDK_VERSION_REPORT = "Android_SDK_3.3.0.lite";
    /**
     * The compiler turns Unicode escapes into characters before parsing. MSG_CONNECTION_TIMEOUT
     * and MSG_SOCKET_TIMEOUT carry the identical sequence, so equals between them is true and the
     * text alone cannot tell the two cases apart.
     */
    public static final String MSG_UNKNOWN_ERROR = "\u672a\u77e5\u9519\u8bef!";
    public static final String MSG_CONNECTION_TIMEOUT = "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6!";
    public static final String MSG_SOCKET_TIMEOUT = "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6!";
    public static final String MSG_IMAGE_READ_FAILED = "\u56fe\u7247\u8bfb\u53d6\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u8be5\u56fe\u7247\u662f\u5426\u6709\u6548";
    public static final String MSG_OPEN_BROWSER_FAILED = "\u6253\u5f00\u6d4f\u89c8\u5668\u5931\u8d25!";
    public static final String MSG_SHARE_IMAGE_NO_SDCARD = "\u5206\u4eab\u56fe\u7247\u5931\u8d25\uff0c\u68c0\u6d4b\u4e0d\u5230SD\u5361!";
    public static final String MSG_SHARE_GET_IMAGE_FAILED = "\u83b7\u53d6\u5206\u4eab\u56fe\u7247\u5931\u8d25!";
    public static final String MSG_SHARE_TO_QQ_FAILED = "\u5206\u4eab\u7684\u624b\u673aQQ\u5931\u8d25!";
    public static final String MSG_VOICE_NO_SDCARD = "\u68c0\u6d4b\u4e0d\u5230SD\u5361\uff0c\u65e0\u6cd5\u53d1\u9001\u8bed\u97f3\uff01";
    public static final String MSG_NOT_CALL_ON_MAIN_THREAD = "\u6ca1\u6709\u5728\u4e3b\u7ebf\u7a0b\u8c03\u7528\uff01";
    /**
     * HttpURLConnection.setRequestMethod matches method names case-sensitively, so if these are
     * passed to it they must stay upper case.
     */
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_POST = "POST";
    public static final String KEY_PARAMS = "key_params";
    public static final String KEY_ACTION = "key_action";
    public static final String KEY_RESPONSE = "key_response";
    public static final String KEY_ERROR_MSG = "key_error_msg";
    public static final String PARAM_OAUTH_APP_NAME = "oauth_app_name";
    /**
     * 5656 and 6656 differ from each other and from the Android values RESULT_OK (-1) and
     * RESULT_CANCELED (0), so neither can be mistaken for a platform result code.
     */
    public static final int ACTIVITY_OK = 5656;
    public static final int ACTIVITY_CANCEL = 6656;
    /**
     * Screen kinds run from -1 through 4 with no repeat. UI_NONE shares -1 with CODE_FAILED, so a
     * bare -1 does not say which of the two was meant.
     */
    public static final int UI_NONE = -1;
    public static final int UI_API = 1;
    public static final int UI_SHARE = 2;
    public static final int UI_CHECK_LOGIN = 3;
    public static final int UI_BROWSER = 4;
    public static final int CODE_FAILED = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int ERROR_TIMEOUT = -8;
    public static final int ERROR_VERIFY = -9;
    public static final int ERROR_URL = -10;
    public static final int ERROR_FORMAT = -11;
    public static final int ERROR_IMAGE = -12;
    public static final int ERROR_VERSION = -13;
    public static final int ERROR_SHARE_TYPE = -14;
    public static final int ERROR_MISSING_KEY = -15;
    public static final String MSG_LOCATION_TIMEOUT = "\u5b9a\u4f4d\u8d85\u65f6\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\u6216\u68c0\u67e5\u7f51\u7edc\u72b6\u51b5\uff01";
    public static final String MSG_LOCATION_VERIFY_FAILED = "\u5b9a\u4f4d\u5931\u8d25\uff0c\u9a8c\u8bc1\u5b9a\u4f4d\u7801\u9519\u8bef\uff01";
    public static final String MSG_IO_ERROR = "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u540e\u91cd\u8bd5!";
    public static final String MSG_URL_ERROR = "\u8bbf\u95eeurl\u6709\u8bef!";
    public static final String MSG_JSON_ERROR = "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u683c\u5f0f\u6709\u8bef!";
    public static final String MSG_SHARE_TYPE_ERROR = "\u8bf7\u9009\u62e9\u652f\u6301\u7684\u5206\u4eab\u7c7b\u578b";
    public static final String MSG_SHARE_VIDEO_INVALID = "\u8bf7\u9009\u62e9\u6709\u6548\u7684\u89c6\u9891\u6587\u4ef6";
    public static final String MSG_PARAM_NULL = "\u4f20\u5165\u53c2\u6570\u4e0d\u53ef\u4ee5\u4e3a\u7a7a";
    public static final String MSG_PARAM_ERROR = "\u4f20\u5165\u53c2\u6570\u6709\u8bef!";
    public static final String MSG_VERSION_UNSUPPORTED = "\u4f4e\u7248\u672c\u624bQ\u4e0d\u652f\u6301\u8be5\u9879\u529f\u80fd!";
    public static final String MSG_PARAM_TITLE_NULL = "title\u4e0d\u80fd\u4e3a\u7a7a!";
    public static final String MSG_PARAM_IMAGE_URL_NULL = "\u7eaf\u56fe\u5206\u4eab\uff0cimageUrl \u4e0d\u80fd\u4e3a\u7a7a";
    public static final String MSG_PARAM_TARGET_URL_NULL = "targetUrl\u4e3a\u5fc5\u586b\u9879\uff0c\u8bf7\u8865\u5145\u540e\u5206\u4eab";
    public static final String MSG_PARAM_TARGET_URL_ERROR = "targetUrl\u6709\u8bef";
    public static final String MSG_PARAM_IMAGE_URL_INVALID = "\u975e\u6cd5\u7684\u56fe\u7247\u5730\u5740!";
    public static final String MSG_PARAM_VERSION_TOO_LOW_IMAGE = "\u624bQ\u7248\u672c\u8fc7\u4f4e\uff0c\u7eaf\u56fe\u5206\u4eab\u4e0d\u652f\u6301\u7f51\u8def\u56fe\u7247";
    public static final String MSG_PARAM_APP_SHARE_TOO_LOW = "\u624bQ\u7248\u672c\u8fc7\u4f4e\uff0c\u5e94\u7528\u5206\u4eab\u53ea\u652f\u6301\u624bQ5.0\u53ca\u5176\u4ee5\u4e0a\u7248\u672c";
    public static final String MSG_PARAM_QQ_VERSION_TOO_LOW = "\u624bQ\u7248\u672c\u8fc7\u4f4e\uff0c\u8bf7\u4e0b\u8f7d\u5b89\u88c5\u6700\u65b0\u7248\u624bQ";
    /**
     * String codes compare by text, and several fields share a value. VALUE_ACTION_CODE_18 and
     * VALUE_REPORT_CODE_18 are both 18. VALUE_ACTION_CODE_1, VALUE_ACTION_RESULT_CODE_1,
     * VALUE_ACTION_TYPE_1, VALUE_PLATFORM_ID_MOTI, VALUE_SEND_INSTALL and VALUE_REPORT_ACTION are
     * all 1. A received value therefore cannot be mapped back to a single field.
     */
    public static final String VALUE_ACTION_CODE_18 = "18";
    public static final String VALUE_ACTION_CODE_21 = "21";
    public static final String VALUE_ACTION_CODE_22 = "22";
    public static final String VALUE_ACTION_CODE_23 = "23";
    public static final String VALUE_ACTION_RESULT_CODE_0 = "0";
    public static final String VALUE_ACTION_RESULT_CODE_1 = "1";
    public static final String VALUE_ACTION_RESULT_CODE_3 = "3";
    public static final String VALUE_ACTION_RESULT_CODE_5 = "5";
    public static final String VALUE_ACTION_RESULT_CODE_7 = "7";
    public static final String VALUE_REPORT_CODE_28 = "28";
    public static final String VALUE_REPORT_CODE_18 = "18";
    public static final String VALUE_REPORT_CODE_19 = "19";
    public static final String VALUE_ACTION_TYPE_1 = "1";
    public static final String VALUE_ACTION_TYPE_2 = "2";
    public static final String VALUE_ACTION_TYPE_3 = "3";
    public static final String VALUE_ACTION_TYPE_4 = "4";
    public static final String VALUE_ACTION_TYPE_5 = "5";
    public static final String VALUE_ACTION_TYPE_6 = "6";
    public static final String VALUE_ACTION_TYPE_7 = "7";
    public static final String VALUE_ACTION_TYPE_8 = "8";
    public static final String VALUE_PLATFORM_ID_MOTI = "1";
    public static final String VALUE_SEND_INSTALL = "1";
    public static final String VALUE_SEND_INSTALL_ONCE = "3";
    public static final String VALUE_REPORT_QZONE_INSTALL = "4";
    /**
     * Of the dotted action names, all but ACTION_SET_AVATAR_RESPONSE end in .XX, so a suffix test
     * on .XX would not match that one.
     */
    public static final String ACTION_AVATAR = "ANDROIDSDK.SETAVATAR.XX";
    public static final String ACTION_SET_AVATAR_RESPONSE = "ANDROIDSDK.SETAVATAR.SUCCEED";
    /**
     * Request codes are all positive and distinct: 10100, 10102 to 10107, and 11101 to 11106. The
     * 1010x block is declared partly after the 1110x block, so check both places before adding a
     * code.
     */
    public static final int REQUEST_OLD_LOGIN = 10100;
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QZONE_SHARE = 11102;
    public static final int REQUEST_EDIT_AVATAR = 11103;
    public static final int REQUEST_EDIT_EMOTION = 11104;
    public static final int REQUEST_QQ_SHARE = 11105;
    public static final int REQUEST_QQ_FAVORITES = 11106;
    public static final int REQUEST_AVATAR = 10102;
    public static final int REQUEST_OLD_SHARE = 10103;
    public static final int REQUEST_OLD_FANS = 10104;
    public static final int REQUEST_VOICE = 10105;
    public static final int REQUEST_GROUP_CHAT = 10106;
    public static final int REQUEST_ALBUM_UPLOAD = 10107;
    public static final String PACKAGE_NAME = "com.tencent.mobileqq";
    public static final String ACTION_AUTH_CANCEL = "auth://cancel";
    public static final String ACTION_AUTH_CLOSE = "auth://close";
    public static final String ACTION_DOWNLOAD = "download://";
    public static final String VALUE_ACTION_CODE_1 = "1";
    public static final String VALUE_ACTION_CODE_10 = "10";
    public static final String VALUE_ACTION_CODE_11 = "11";
    public static final String VALUE_ACTION_CODE_12 = "12";
    public static final String VALUE_ACTION_CODE_13 = "13";
    public static final String VALUE_ACTION_CODE_14 = "14";
    public static final String VALUE_ACTION_CODE_15 = "15";
    public static final String VALUE_ACTION_CODE_16 = "16";
    public static final String VALUE_ACTION_CODE_17 = "17";
    public static final String ACTION_WPA_TALK = "ANDROIDSDK.WPASTATE.XX";
    public static final String ACTION_START_WPA = "ANDROIDSDK.STARTWPA.XX";
    public static final String ACTION_JOIN_GROUP = "ANDROIDQQ.JOININGROUP.XX";
    public static final String ACTION_MAKE_FRIEND = "ANDROIDQQ.MAKEAFRIEND.XX";
    public static final String ACTION_BIND_GROUP = "ANDROIDSDK.BINDGROUP.XX";
    public static final String ACTION_SHARE_TO_QQ = "ANDROIDQQ.SHARETOQQ.XX";
    public static final String ACTION_SHARE_TO_QZONE = "ANDROIDQQ.SHARETOQZ.XX";
    public static final String ACTION_SHARE_TO_TROOP_BAR = "ANDROIDSDK.SHARETOTROOPBAR.XX";
    /**
     * VALUE_ACTION_RESULT_CODE_2, VALUE_ACTION_TYPE_2, VALUE_PLATFORM_ID_QQ_DESKTOP and
     * VALUE_SEND_INSTALL_AND_AUTH all hold 2, so only the field a caller reads tells their meaning
     * apart.
     */
    public static final String VALUE_ACTION_RESULT_CODE_2 = "2";
    public static final String VALUE_REPORT_ACTION = "1";
    public static final String VALUE_PLATFORM_ID_QQ_DESKTOP = "2";
    public static final String VALUE_SEND_INSTALL_AND_AUTH = "2";
    public static final String EMPTY_VALUE = "";
    /**
     * VALUE_ZERO holds the same text as VALUE_ACTION_RESULT_CODE_0. Equal string literals are
     * interned, so the two fields refer to one String instance and even == between them is true.
     */
    public static final String VALUE_ZERO = "0";
}
