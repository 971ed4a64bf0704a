/*
 * Activity in the wxapi package that hands each intent it receives to WXMananger.handleIntent and
 * then closes itself, both on first launch and when a new intent reaches an existing instance. The
 * onReq and onResp callbacks only log what they receive.
 */
package com.raldedor.jiebao.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elrinex.utils.context.ApplicationProxy;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.raldedor.jiebao.modules.wx.WXMananger;
import com.raldedor.jiebao.utils.XLog;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Reads whatever getIntent() returns at the moment, so the new intent must be stored first; in
     * debug mode the rethrow also skips finish().
     */
    private void handleIntent() {
        try {
            WXMananger.handleIntent(getIntent());
        } catch (RuntimeException e) {
            // Swallow the failure unless running in debug mode
            if (ApplicationProxy.getInstance().isDebugMode()) {
                throw e;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleIntent();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        XLog.d("wexin back:" + baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        XLog.d("wexin back:" + baseResp);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIntent sees this intent and not the one that
        // first started the activity.
        setIntent(intent);
        handleIntent();
    }
}
