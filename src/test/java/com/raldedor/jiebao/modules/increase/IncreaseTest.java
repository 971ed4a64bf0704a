package com.raldedor.jiebao.modules.increase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Recruiting: the invitees list, and deleting one after confirming. */
public class IncreaseTest extends AppTest {

    @Test
    public void anInviteeIsDeletedAfterConfirming() throws Exception {
        signIn("13800000501");
        IncreaseActivity screen = open(IncreaseActivity.class,
                new Intent(app(), IncreaseActivity.class).putExtra(IncreaseActivity.EXTRA_CURR_ITEM_KEY, 1));
        waitUntil(() -> texts(screen).contains("13900000011"));
        assertTrue(texts(screen).contains("13900000012"));

        click(screen.getWindow().getDecorView(), "删除");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitUntil(() -> !texts(screen).contains("13900000011"));
        assertTrue(texts(screen).contains("13900000012"));
        for (JsonObject invitee : backend.store.account("13800000501").table("invitees")) {
            assertFalse(invitee.toString(), "13900000011".equals(invitee.get("user_mobile").getAsString()));
        }
    }
}
