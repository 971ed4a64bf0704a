/*
 * Adds nothing to BaseBadge, so its setBadgeNumber stays the inherited no-op.
 */
package com.raldedor.jiebao.modules.message.badge.oppo;

import android.app.Application;

import com.raldedor.jiebao.modules.message.badge.BaseBadge;

public class OPPOBadge extends BaseBadge {

    public OPPOBadge(Application application) {
        super(application);
    }
}
