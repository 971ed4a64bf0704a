/*
 * Runs the launch screen. After a fixed 1.5-second delay it sends the user to GuideActivity unless
 * a stored version matches the current one and this is not a first install. In that case it shows
 * a randomly chosen cached splash image with a seconds countdown, or goes straight to HomeActivity
 * if nothing is cached. mHandler carries both the delayed start and the once-per-second countdown,
 * and onDestroy clears it. Tapping the counter skips to home; tapping the image opens its URL in a
 * web screen for logged-in users.
 */
package com.raldedor.jiebao.modules.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.encrypt.MD5Utils;
import com.raldedor.jiebao.ConfigManager;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.ConfigBean;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.guide.GuideActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.SPUtils;

import java.util.List;

public class SplashActivity extends Activity {

    /**
     * Message code for countdown ticks, not a delay; the ticks themselves are sent 1000 ms apart.
     */
    public final static int MSG_COUNT_DOWN = 1000;
    public final static int SPLASH_DELAY = 1500;

    public Handler mHandler = null;

    @BindView(R.id.sd_splashImg)
    public SimpleDraweeView splashImg;

    @BindView(R.id.tv_jump)
    public TextView jumpView;

    public ConfigBean.SplashScreenBean splashScreen;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // The remaining seconds live in jumpView's tag as an Integer, and each tick decrements it
        // and then either reschedules or leaves. With showTime 3 the label shows 3, then 2 and 1
        // at one-second steps, and the third tick reaches 0 and opens home. A showTime of 0 or
        // less opens home on the first tick.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_COUNT_DOWN) {
                    // Clears any duplicate tick already queued, so only one countdown chain runs.
                    mHandler.removeMessages(MSG_COUNT_DOWN);

                    if (jumpView != null) {
                        int toSecond = (int) jumpView.getTag();
                        toSecond = toSecond - 1;

                        if (toSecond <= 0) {
                            startHomeActivity();
                        } else {
                            jumpView.setText(String.format(getString(R.string.activity_splash_count_down_content), toSecond));
                            jumpView.setTag(toSecond);
                            // Stops rescheduling once the activity is finishing, for example after
                            // a skip tap.
                            if (!isFinishing()) {
                                mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000L);
                            }
                        }
                    }
                }
            }
        };

        showSplash();
        startDebugService();

        AppMobclickAgent.onEvent(this, "splashScreen_click");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks and the delayed splash runnable so none fire after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.sd_splashImg})
    public void onClickSplashImg() {
        // Taps are ignored until a splash with a non-blank URL has been chosen, and also for users
        // who are not logged in.
        if (splashScreen == null) {
            return;
        }

        if (!StringUtils.isNotBlank(splashScreen.url)) {
            return;
        }

        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        // Stops the countdown so it cannot also open home after the web screen starts.
        mHandler.removeMessages(MSG_COUNT_DOWN);
        // isOpenModeUrl decides which of the two web screens receives the URL.
        if (H5Activity.isOpenModeUrl(splashScreen.url)) {
            XTJsBridgeActivity.startWithHome(this, "", splashScreen.url);
        } else {
            H5Activity.startWithHome(this, null, splashScreen.url);
        }
        finish();
    }

    @OnClick({R.id.tv_jump})
    public void onClickJumpView() {
        startHomeActivity();
    }

    // Starts the optional debug sensor service when it is on the classpath
    private void startDebugService() {
            try {
                // Looked up by name so the build needs no compile-time reference to the class;
                // when it is absent only a stack trace is printed.
                Class clz = Class.forName("com.wuquxing.debugtool.SensorService");
                Intent intent = new Intent(this, clz);
                startService(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
    }

    public void showSplash() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                String oldVersion = SPUtils.getOldAppVersion();
                String curVersion = AndroidUtils.getVersionName();
                // An empty stored version or a first-install flag sends the user to GuideActivity
                // even when the versions match.
                if (!TextUtils.isEmpty(oldVersion) && TextUtils.equals(oldVersion, curVersion) && !SPUtils.isFirstInstall()) {
                    splashScreen = getRandomSplashScreen();
                    if (ConfigManager.getInstance().isSplashCached() && splashScreen != null) {

                        Uri.Builder builder = new Uri.Builder();
                        builder.scheme("file");
                        // The cached file is named by the MD5 of the image URL under
                        // SPLASH_DIR_PATH, so the path is rebuilt from imgUrl alone.
                        String name = MD5Utils.md5(splashScreen.imgUrl);
                        builder.path(ConfigManager.SPLASH_DIR_PATH + name);
                        Uri uri = builder.build();
                        splashImg.setImageURI(uri);

                        splashImg.setVisibility(View.VISIBLE);
                        jumpView.setText(String.format(getString(R.string.activity_splash_count_down_content), splashScreen.showTime));
                        // This tag seeds the countdown that handleMessage reads back.
                        jumpView.setTag(splashScreen.showTime);
                        jumpView.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000L);
                    } else {
                        startHomeActivity();
                    }
                } else {
                    GuideActivity.start(SplashActivity.this);
                    finish();
                }

                // Disables the transition animation for whichever activity was just started.
                overridePendingTransition(0, 0);
            }
        }, SPLASH_DELAY);
    }

    private ConfigBean.SplashScreenBean getRandomSplashScreen() {
        if (ConfigManager.getInstance().getSplashScreens() == null || ConfigManager.getInstance().getSplashScreens().isEmpty()) {
            return null;
        }

        List<ConfigBean.SplashScreenBean> splashScreens = ConfigManager.getInstance().getSplashScreens();
        double r = Math.random();
        int size = splashScreens.size();
        // Math.random lies in [0, 1), so the index falls between 0 and size-1; with three entries
        // and r = 0.7, the product 2.1 truncates to index 2.
        int i = (int) (r * size);
        return splashScreens.get(i);
    }

    private void startHomeActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

}
