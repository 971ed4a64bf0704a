/*
 * Event carrying the extra string of a successful WeChat share, for EventBus.
 */
package com.raldedor.jiebao.modules.wx.share;

import com.elrinex.utils.NoProguard;

public class ShareResult implements NoProguard {
    public String message;

    public ShareResult(String message) {
        this.message = message;
    }
}
