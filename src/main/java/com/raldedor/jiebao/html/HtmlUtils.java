package com.raldedor.jiebao.html;

import android.net.Uri;

import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.framework.network.NetworkConfig;

/**
 * Action names exchanged with web pages, fixed page addresses and the test for the app's own
 * pages. The action strings are compared to what pages send, so their exact spelling matters.
 */
public class HtmlUtils {
    /**
     * Action name for a Beijing life page order.
     */
    public static final String START_LIFE_ORDER = "startLifeOrder";            //北京生活h5 订单

    /**
     * Debug builds get the staging page over plain http; release builds get the https page.
     */
    public static String getCopyrightUrl() {
        if (ApplicationProxy.getInstance().isDebugMode()) {
            return "http://m.company-staging.example/copyright";
        } else {
            return "https://h5.company.example/copyright";
        }
    }


    /**
     * Whether url is a page of the app's own H5 front, on the host of NetworkConfig.WEB_HOME_PATH;
     * only such pages get the user's data or member id.
     */
    public static boolean isAppPage(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(NetworkConfig.getWebHomePath()).getHost());
    }

    public static final String ABOUT_URL = "https://h5.company.example/about/";
    public static final String RECORD_URL = "https://app.company.example/tpl/set/record.html";

    public static final String REGISTER_PACT_URL = "https://app.company.example/tpl/set/registerpact.html";

    /***********************h5 返回接口调用********************************/
    //返回上一页
    public static final String GO_BACK = "goback";
    public static final String SET_INIT_NEW = "setInitNew";
    //刷新页面
    public static final String REFRESH_PAGE = "refreshPage";
    //获取登录信息
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String VIDEO_SELECTOR = "videoSelector";
    public static final String DOWNLOAD_VIDEO = "downloadVideo";
    /**
     * H5Activity also uses this as the action of its share-result reply to the page.
     */
    public static final String SHARE = "share";
    public static final String SHARE_IMAGE_WE_CHAT = "shareImageWeChat";
    public static final String EXAM_SHARE = "examShare";
    public static final String SHARE_PRODUCT = "shareProduct";
    public static final String GO_AUTH = "goAuth";
    public static final String TITLE_BTN = "titleBtn";
    //设置webview的title
    public static final String SET_WEB_TITLE = "setWebTitle";
    public static final String IS_SHOW_PROMOTION = "isShowPromotion";
    public static final String HEAD_SHARE_IS_PRODUCT = "headShareIsProduct";
    public static final String GO_USER_PAGE = "goUserPage";
    //显示下单页
    public static final String SHOW_PAY = "showPay";
    public static final String RELOAD_EXAM = "reloadExam";
    //前往登陆页
    public static final String GO_LOGIN = "goLogin";
    //调用H5上一页事件
    public static final String H5_BACK = "h5Back";
    //是否安装app
    public static final String IS_EXIST_APP = "isExistApp";
    //app左上角按钮操作
    public static final String APP_LEFT_BACK = "appLeftBack";
    //选择客户
    public static final String SELECT_CUSTOMER = "selectCustomer";
    public static final String SHOW_DIF_CUSTOMER_INFO = "showDifCustomerInfo";
    public static final String EXTRA_HEADER = "extraHeader";
    //跳转至我的-我的资料
    public static final String GO_MY_PROFILE = "goMyProfile";
    //分享微信
    public static final String SHARE_WE_CHAT = "shareWeChat";
    //保存图片
    public static final String SAVE_IMAGES = "saveImages";
    public static final String START_CALL = "startCall";

}
