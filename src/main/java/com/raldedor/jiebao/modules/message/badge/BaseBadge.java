/*
 * Base badge writer that keeps the Application. Its setBadgeNumber does nothing unless a subclass
 * overrides it.
 */
package com.raldedor.jiebao.modules.message.badge;

import android.app.Application;

public class BaseBadge implements IBadgeNum {
    public Application mContext;

    public BaseBadge(Application application) {
        this.mContext = application;
    }

    @Override
    public void setBadgeNumber(int badgeCount) {

    }
}
