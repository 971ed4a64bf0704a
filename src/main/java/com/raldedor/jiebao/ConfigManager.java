/*
 * Keeps one server configuration in memory. It is seeded from preferences on the first getInstance
 * call, and loadConfig replaces it asynchronously when the server answers. On success the
 * configuration is written back to preferences, a fingerprint of it goes to SPUtils, and a
 * background thread downloads each splash image to a file named by the MD5 of its url.
 * isSplashCached checks for those same file names. Until a configuration has been stored or
 * loaded, every getter returns null.
 */
package com.raldedor.jiebao;

import com.app.model.impl.APPBaseModelCallback;
import com.elrinex.uimvp.mvp.MDFLoadingStyle;
import com.elrinex.utils.GsonUtils;
import com.elrinex.utils.PreferencesUtil;
import com.elrinex.utils.encrypt.MD5Utils;
import com.raldedor.jiebao.bean.ConfigBean;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.SPUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The start-up configuration from the server (getConfigInfo): splash screens, the home popup and
 * the tab backgrounds. The last one loaded is kept, so the next start shows its splash at once;
 * splash images are cached in SPLASH_DIR_PATH under the MD5 of their url.
 */
public class ConfigManager {

    /**
     * The download thread and isSplashCached both build file paths from this directory, so they
     * always look in the same place.
     */
    public static String SPLASH_DIR_PATH = Constant.cacheDir + "splash/";
    private static final String CONFIG_KEY = "config_info";
    private static ConfigManager instance;

    /**
     * Null until a stored or downloaded configuration exists; it is replaced whole by each
     * successful loadConfig.
     */
    private ConfigBean.DataBean data;

    /**
     * Synchronized, so only one instance is ever created. The stored JSON is parsed only on that
     * first call; an empty stored string leaves data null.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            String json = PreferencesUtil.getString(CONFIG_KEY, "");
            if (!json.isEmpty()) {
                instance.data = GsonUtils.fromJson(json, ConfigBean.DataBean.class);
            }
        }
        return instance;
    }

    /**
     * Asks the server for the configuration; when it arrives it replaces the kept one and its
     * splash images are downloaded.
     */
    public void loadConfig() {
        // MDFLoadingStyle.None asks for no loading style, since this request runs at start-up
        // behind no screen of its own.
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getConfigInfo())
                .setLoadingStyle(MDFLoadingStyle.None);
        new ZJNetworkModel<>(ConfigBean.class).sendRequest(request,
                new APPBaseModelCallback<ZJNetworkRequest, ConfigBean>() {
                    @Override
                    public void onSuccess(ZJNetworkRequest request, ConfigBean result) {
                        // A response without data keeps the previous configuration, its stored
                        // JSON and its cached images.
                        if (result.data == null) {
                            return;
                        }
                        data = result.data;
                        // The JSON is rebuilt from the parsed data rather than taken from the raw
                        // response, so the stored copy and its MD5 match what the next getInstance
                        // will parse.
                        String json = GsonUtils.toJson(data);
                        PreferencesUtil.putString(CONFIG_KEY, json);
                        // The MD5 covers the whole configuration JSON, so the stored value changes
                        // whenever any field of it changes, not only the splash list.
                        SPUtils.setSplashScreenMd5(MD5Utils.md5(json));
                        cacheSplashImages(data.splashScreen);
                    }
                });
    }

    /**
     * Returns at once for a null or empty list; otherwise it starts one new thread with its own
     * OkHttpClient on each call.
     */
    private void cacheSplashImages(final List<ConfigBean.SplashScreenBean> splashScreens) {
        if (splashScreens == null || splashScreens.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(SPLASH_DIR_PATH);
                // The result of mkdirs is ignored; if the directory can't be made, opening the
                // output stream throws and the catch removes the temporary file.
                dir.mkdirs();
                OkHttpClient client = new OkHttpClient();
                for (ConfigBean.SplashScreenBean splash : splashScreens) {
                    File file = new File(dir, MD5Utils.md5(splash.imgUrl));
                    // An existing file is taken as a complete download, so later loads fetch only
                    // urls not seen before.
                    if (file.exists()) {
                        continue;
                    }
                    // The body is written to a ".tmp" sibling and renamed only after a full copy,
                    // so a file under the final name is never a partial image; isSplashCached
                    // depends on that, since it checks existence alone.
                    File temp = new File(dir, file.getName() + ".tmp");
                    try (Response response = client.newCall(new Request.Builder().url(splash.imgUrl).build()).execute()) {
                        // A failed status or missing body skips this url without creating any
                        // file; the try-with-resources still closes the response.
                        if (!response.isSuccessful() || response.body() == null) {
                            continue;
                        }
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        temp.renameTo(file);
                    } catch (Exception e) {
                        // Any network or write failure deletes the partial temporary file and
                        // moves on to the next url.
                        temp.delete();
                    }
                }
            }
        }).start();
    }

    /**
     * Whether every splash image of the kept configuration is in the cache.
     */
    public boolean isSplashCached() {
        // No configuration or an empty splash list counts as not cached. With two urls of which
        // only the first is downloaded, the loop returns false at the second.
        List<ConfigBean.SplashScreenBean> splashScreens = getSplashScreens();
        if (splashScreens == null || splashScreens.isEmpty()) {
            return false;
        }
        for (ConfigBean.SplashScreenBean splash : splashScreens) {
            if (!new File(SPLASH_DIR_PATH, MD5Utils.md5(splash.imgUrl)).exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each getter returns null when no configuration exists, and also when that part of the
     * configuration is null.
     */
    public List<ConfigBean.SplashScreenBean> getSplashScreens() {
        return data == null ? null : data.splashScreen;
    }

    public ConfigBean.PopBean getPopupConfig() {
        return data == null ? null : data.pop;
    }

    public ConfigBean.BackgroundBanner getConfig() {
        return data == null ? null : data.background_banner;
    }
}
