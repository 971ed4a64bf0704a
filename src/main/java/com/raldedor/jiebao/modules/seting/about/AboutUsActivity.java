/*
 * A screen with a back button and title that shows the app version, read through SharedPreUtils
 * and formatted into a string resource.
 */
package com.raldedor.jiebao.modules.seting.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends ZJBaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        addBackButton();
        setTitleTextRes(R.string.activity_about_us_title);
        TextView versionTv = (TextView) findViewById(R.id.activity_about_us_version_tv);
        // The version name fills the format argument of activity_about_us_version.
        versionTv.setText(getString(R.string.activity_about_us_version, SharedPreUtils.getAppVersionName(this)));
    }

    public static void start(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in should be an Activity.
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }
}
