/*
 * Keeps one process-wide manager that picks a launcher-specific badge writer and passes unread
 * counts to it. init must run first. It stores the Application, creates the cache, and resolves
 * currentBadge by asking LauncherHelper for the default launcher package and then its brand key.
 * updateBadge then delegates to currentBadge. Writers are cached per brand key, so a repeated
 * resolution reuses the same instance.
 */
package com.raldedor.jiebao.modules.message.badge;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.elrinex.utils.StringUtils;
import com.raldedor.jiebao.modules.message.badge.huawei.HWBadge;
import com.raldedor.jiebao.modules.message.badge.oppo.OPPOBadge;
import com.raldedor.jiebao.modules.message.badge.xiaomi.XMBadge;
import com.raldedor.jiebao.utils.XLog;

import java.util.HashMap;
import java.util.Map;

public class BadgeManager {

    /**
     * Maps a brand key to its writer. A brand without a writer is stored with a null value, and
     * containsKey still reports it as cached.
     */
    public Map<String, BaseBadge> badgeCache;
    public Application mContext;
    public BaseBadge currentBadge;

    /**
     * The nested holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class BadgeManagerInstace {
        public static BadgeManager instance = new BadgeManager();
    }


    public static BadgeManager getInstance() {
        return BadgeManagerInstace.instance;
    }

    public String getLauncherClassName() {
        PackageManager pm = mContext.getPackageManager();
        Intent mIntent = pm.getLaunchIntentForPackage(mContext.getPackageName());
        //获取这个Acticity的组件信息
        ComponentName com = mIntent.getComponent();
        return com.getClassName();
    }

    public void init(@NonNull Application mContext) {
        this.mContext = mContext;
        badgeCache = new HashMap<>();
        currentBadge = resolveBadge(mContext);
    }

    /**
     * Ignores the count when init has not run or no writer matched the launcher.
     */
    public void updateBadge(int size) {
        if (currentBadge == null) {
            return;
        }
        currentBadge.setBadgeNumber(size);
    }

    @NonNull
    private BaseBadge resolveBadge(@NonNull Application context) {
        String defaultLauncherPackage = LauncherHelper.getLauncherName(context);
        if (StringUtils.isBlank(defaultLauncherPackage)) {
            return null;
        }
        String launcher = LauncherHelper.getLauncherBrand(defaultLauncherPackage);
        if (StringUtils.isBlank(launcher)) {
            return null;
        }

        if (badgeCache.containsKey(launcher)) {
            return badgeCache.get(launcher);
        }

        BaseBadge badge = createBadge(launcher);
        badgeCache.put(launcher, badge);
        return badge;
    }

    @NonNull
    private BaseBadge createBadge(@NonNull String launcher) {
        // "google" and any unlisted key fall through to return null, so updateBadge does nothing
        // for them.
        switch (launcher) {
            case "google":
                break;
            case "huawei":
                return new HWBadge(mContext);
            case "xiaomi":
                return new XMBadge(mContext);
            case "oppo":
                return new OPPOBadge(mContext);
            default:
                XLog.d("不支持");
                break;
        }
        return null;
    }

}
