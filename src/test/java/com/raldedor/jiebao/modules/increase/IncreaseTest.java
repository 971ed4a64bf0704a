/*
 * Checks the recruiting screen. Opened on its second tab via EXTRA_CURR_ITEM_KEY, it lists
 * invitees, and deleting one through a confirm dialog must remove it from the screen and from the
 * account's invitees table. Opened on its default tab, its invite button sends a WeChat share
 * request. weChatReceives captures that request, and the test checks its scene and link.
 */
package com.raldedor.jiebao.modules.increase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Recruiting: sharing the invite link, the invitees list, and deleting one after confirming. */
public class IncreaseTest extends AppTest {

    @Test
    public void anInviteeIsDeletedAfterConfirming() throws Exception {
        signIn("13800000501");
        IncreaseActivity screen = open(IncreaseActivity.class,
                new Intent(app(), IncreaseActivity.class).putExtra(IncreaseActivity.EXTRA_CURR_ITEM_KEY, 1));
        waitUntil(() -> texts(screen).contains("13900000011"));
        assertTrue(texts(screen).contains("13900000012"));

        click(screen.getWindow().getDecorView(), "删除");
        // The first click hits the row's delete button and the second the dialog's button with the
        // same label.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitUntil(() -> !texts(screen).contains("13900000011"));
        assertTrue(texts(screen).contains("13900000012"));
        // The deleted number must be gone from the backend too, not just hidden on screen.
        for (JsonObject invitee : backend.store.account("13800000501").table("invitees")) {
            assertFalse(invitee.toString(), "13900000011".equals(invitee.get("user_mobile").getAsString()));
        }
    }

    @Test
    public void theInviteTabSharesTheUsersInviteLinkToWeChat() throws Exception {
        signIn("13800000502");
        // The capture list is set up before the screen opens, so the request sent on tap is
        // recorded.
        List<SendMessageToWX.Req> sent = weChatReceives();
        IncreaseActivity screen = open(IncreaseActivity.class);
        click(screen.getWindow().getDecorView(), "邀请好友加入");
        waitUntil(() -> !sent.isEmpty());

        // The share goes to a chat session.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        // The link is the web home path plus the invitation page and the signed-in user's mid.
        assertEquals(backend.webHomePath() + "onlineApprove/invitation?mid=" + AccountManager.getInstance().getMid(),
                ((WXWebpageObject) sent.get(0).message.mediaObject).webpageUrl);
    }
}
