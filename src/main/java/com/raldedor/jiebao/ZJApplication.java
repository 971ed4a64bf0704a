package com.raldedor.jiebao;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.api.downloader.APPFileDownloaderManager;
import com.elrinex.utils.context.ApplicationProxy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.raldedor.jiebao.db.DBManager;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ZJActivityStack;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.message.badge.BadgeManager;
import com.raldedor.jiebao.modules.wx.WXHelper;
import com.raldedor.jiebao.modules.wx.WXMananger;
import com.raldedor.jiebao.modules.wx.share.ShareModel;
import com.raldedor.jiebao.push.MessageHandler;
import com.raldedor.jiebao.push.PushManager;
import com.raldedor.jiebao.utils.ChannelUtils;

/**
 * The application. At start it only reads the server setting and listens for the app's own
 * broadcasts; the SDKs are set up by initSdks, which the launcher calls once the user has agreed
 * to the privacy terms.
 */
public class ZJApplication extends Application {

    /**
     * System properties that point the app at another server (each value ends with "/").
     */
    public static final String HOME_PATH_PROPERTY = "jiebao.homePath";
    public static final String WEB_HOME_PATH_PROPERTY = "jiebao.webHomePath";
    /** The same for the upload host of FileUploadHelper ("host:port"). */
    public static final String UPLOAD_HOST_PROPERTY = "jiebao.uploadHost";
    /** The same for WeChat's sign-in service of WXHelper (ends with "/"). */
    public static final String WX_API_PATH_PROPERTY = "jiebao.wxApiPath";
    public static final String RELOGIN_ACTION = "show_relogin_dialog";
    public static final String RELOGIN_MESSAGE = "show_relogin_message";

    private static ZJApplication application;
    private boolean sdksReady;

    public static ZJApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        ApplicationProxy.getInstance().init(this);
        String homePath = System.getProperty(HOME_PATH_PROPERTY);
        if (!TextUtils.isEmpty(homePath)) {
            NetworkConfig.setHomePath(homePath);
        }
        String webHomePath = System.getProperty(WEB_HOME_PATH_PROPERTY);
        if (!TextUtils.isEmpty(webHomePath)) {
            NetworkConfig.setWebHomePath(webHomePath);
        }
        String uploadHost = System.getProperty(UPLOAD_HOST_PROPERTY);
        if (!TextUtils.isEmpty(uploadHost)) {
            FileUploadHelper.useUploadHost(uploadHost);
        }
        String wxApiPath = System.getProperty(WX_API_PATH_PROPERTY);
        if (!TextUtils.isEmpty(wxApiPath)) {
            WXHelper.API_PATH = wxApiPath;
        }
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(new DataCommitReceiver(), new IntentFilter(DataCommitReceiver.ACTION));
        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReLogin(intent.getStringExtra(RELOGIN_MESSAGE));
            }
        }, new IntentFilter(RELOGIN_ACTION));
    }

    /**
     * The server no longer accepts the session (401/402): the account is dropped and the login
     * screen opens, telling the user why.
     */
    public void onReLogin(String message) {
        AccountManager.getInstance().clearUser();
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.RE_LOGIN_KEY, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Sets up the SDKs and the app's services; runs once, after consent.
     */
    public synchronized void initSdks() {
        if (sdksReady) {
            return;
        }
        sdksReady = true;
        ZJActivityStack.getInstance().init(this);
        APPFileDownloaderManager.getInstance().init(this);
        DBManager.getInstance().initDatabase();
        DBManager.getInstance().initCityData();
        Fresco.initialize(this);
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
            }
        });
        UMConfigure.init(this, null, ChannelUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
        PushManager.getInstance().register();
        PushAgent.getInstance(this).setMessageHandler(new MessageHandler());
        WXMananger.getApi(this);
        ShareModel.init(this);
        BadgeManager.getInstance().init(this);
        ConfigManager.getInstance().loadConfig();
    }
}
