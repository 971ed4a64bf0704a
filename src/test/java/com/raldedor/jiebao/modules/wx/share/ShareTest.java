package com.raldedor.jiebao.modules.wx.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share panel: its WeChat action reaches the served WeChat SDK (which finds no WeChat here and
 * refuses the request, which the app does not report), its QQ action reaches the QQ stand-in,
 * whose error the app shows in a toast.
 */
public class ShareTest extends AppTest {

    @Test
    public void weChatShareFromThePanelReachesTheWeChatSdk() throws Exception {
        Activity activity = sharingActivity();
        new ShareView.Builder().setTitle("产品介绍").setText("保障说明").setUrl(backend.webHomePath() + "p/1").build()
                .show(activity, new int[]{ShareView.TYPE_WX, ShareView.TYPE_WX_FRIENDS});
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(texts(panel), texts(panel).contains("微信 | 朋友圈"));
        assertFalse(texts(panel), texts(panel).contains("QQ"));

        click(panel.getWindow().getDecorView(), "微信");
        waitUntil(() -> sdkLog("sendReq failed") != null);
        assertFalse(panel.isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void qqShareFromThePanelShowsTheQqError() throws Exception {
        Activity activity = sharingActivity();
        new ShareView.Builder().setTitle("产品介绍").setUrl(backend.webHomePath() + "p/1").build()
                .show(activity, new int[]{ShareView.TYPE_QQ, ShareView.TYPE_QQ_ZONE});
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(texts(panel), texts(panel).contains("QQ | QQ空间"));
        assertFalse(texts(panel), texts(panel).contains("微信"));

        click(panel.getWindow().getDecorView(), "QQ空间");
        assertEquals("\u5206\u4eab\u5931\u8d25\u4e86", ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());
    }

    private static Activity sharingActivity() throws Exception {
        app().initSdks();
        ShadowLog.clear();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String sdkLog(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("MicroMsg.SDK") && item.msg.contains(text)) {
                return item.msg;
            }
        }
        return null;
    }

    private static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }
}
