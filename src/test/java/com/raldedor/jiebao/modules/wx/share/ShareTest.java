/*
 * Shows the share panel on a bare Activity built by Robolectric after the app's SDKs are
 * initialised. Each panel must offer only the share types passed to show(). The WeChat tap is
 * judged by the SDK's "sendReq failed" log line, since no toast follows it. The QQ-zone tap is
 * judged by the toast and by the Bundle kept in Tencent.lastShared. sharingActivity() clears the
 * log first, so sdkLog() sees only lines from the current test.
 */
package com.raldedor.jiebao.modules.wx.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share panel: its WeChat action reaches the served WeChat SDK (which finds no WeChat here and
 * refuses the request, which the app does not report), its QQ action hands the page's content to
 * QQ (a stand-in that takes the share), and the app shows the completed share in a toast.
 */
public class ShareTest extends AppTest {

    @Test
    public void weChatShareFromThePanelReachesTheWeChatSdk() throws Exception {
        Activity activity = sharingActivity();
        // The URL is built on backend.webHomePath(), so it points at the backend the tests run
        // against.
        new ShareView.Builder().setTitle("产品介绍").setText("保障说明").setUrl(backend.webHomePath() + "p/1").build()
                .show(activity, new int[]{ShareView.TYPE_WX, ShareView.TYPE_WX_FRIENDS});
        Dialog panel = ShadowDialog.getLatestDialog();
        // texts(Dialog) joins the panel's labels with " | ", so each panel shows just the two
        // entries asked for, in order.
        assertTrue(texts(panel), texts(panel).contains("微信 | 朋友圈"));
        assertFalse(texts(panel), texts(panel).contains("QQ"));

        click(panel.getWindow().getDecorView(), "微信");
        // The log line may not be written yet when click() returns, so waitUntil polls sdkLog()
        // until it is.
        waitUntil(() -> sdkLog("sendReq failed") != null);
        assertFalse(panel.isShowing());
        // A null latest toast shows that the refused request was not reported to the user.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void qqShareFromThePanelHandsThePageToQq() throws Exception {
        Activity activity = sharingActivity();
        // No setText here; only the title and target URL are checked in the shared Bundle.
        new ShareView.Builder().setTitle("产品介绍").setUrl(backend.webHomePath() + "p/1").build()
                .show(activity, new int[]{ShareView.TYPE_QQ, ShareView.TYPE_QQ_ZONE});
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(texts(panel), texts(panel).contains("QQ | QQ空间"));
        assertFalse(texts(panel), texts(panel).contains("微信"));

        click(panel.getWindow().getDecorView(), "QQ空间");
        // The toast must equal this fixed escaped string exactly.
        assertEquals("\u5206\u4eab\u6210\u529f\u4e86", ShadowToast.getTextOfLatestToast());
        assertEquals("产品介绍", Tencent.lastShared.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertEquals(backend.webHomePath() + "p/1", Tencent.lastShared.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        // Tapping the QQ-zone entry sets the extra flag that makes QQ open its zone share
        // directly.
        assertEquals(QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN, Tencent.lastShared.getInt(QQShare.SHARE_TO_QQ_EXT_INT));
        assertFalse(panel.isShowing());
    }

    private static Activity sharingActivity() throws Exception {
        // SDKs are initialised before the activity is built, and the log is cleared after
        // initialisation so setup lines cannot match.
        app().initSdks();
        ShadowLog.clear();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String sdkLog(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Returns the first message under a MicroMsg.SDK tag that contains the text, or null
            // when none does, which keeps waitUntil polling.
            if (item.tag.startsWith("MicroMsg.SDK") && item.msg.contains(text)) {
                return item.msg;
            }
        }
        return null;
    }

    /**
     * Gathers the dialog's visible text with collect(), walking from its window's decor view.
     */
    private static String texts(Dialog dialog) {
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }
}
