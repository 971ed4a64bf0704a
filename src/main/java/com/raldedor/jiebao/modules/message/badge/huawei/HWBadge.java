/*
 * Sets the app icon's badge count by calling the launcher's badge content provider with this app's
 * package, launcher class and number.
 */
package com.raldedor.jiebao.modules.message.badge.huawei;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.raldedor.jiebao.modules.message.badge.BadgeManager;
import com.raldedor.jiebao.modules.message.badge.BaseBadge;

/**
 * Badge count through the Huawei launcher's badge provider.
 */
public class HWBadge extends BaseBadge {
    public static final Uri BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public HWBadge(Application application) {
        super(application);
    }

    @Override
    public void setBadgeNumber(int badgeNumber) {
        Bundle extra = new Bundle();
        // The provider reads the package, class and badgenumber keys; the class comes from
        // BadgeManager.
        extra.putString("package", mContext.getPackageName());
        extra.putString("class", BadgeManager.getInstance().getLauncherClassName());
        extra.putInt("badgenumber", badgeNumber);
        try {
            // A missing provider or a refused call throws; the exception is printed so a badge
            // failure cannot crash the caller.
            mContext.getContentResolver().call(BADGE_URI, "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
