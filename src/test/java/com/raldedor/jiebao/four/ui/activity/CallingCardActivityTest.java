/*
 * Signs a user in, opens CallingCardActivity and checks the phone number and service line it
 * shows. It then clicks its two buttons and reads each Intent Robolectric recorded as started,
 * expecting the user's mid in the url extra.
 */
package com.raldedor.jiebao.four.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;

import org.junit.Test;

/** The calling card: the signed-in agent's details; its buttons open the card's web pages. */
public class CallingCardActivityTest extends AppTest {

    @Test
    public void showsTheAgentAndOpensTheCardPages() throws Exception {
        Account.Data user = signIn("13900003801");
        CallingCardActivity card = open(CallingCardActivity.class);
        assertEquals("13900003801", card.phoneNumber.getText().toString());
        assertEquals("400-800-1234", card.customerService.getText().toString());

        card.findViewById(R.id.tv_toggle).performClick();
        // getNextStartedActivity removes and returns the oldest unread started Intent, so each
        // click is read before the next one, or the two urls would be checked against the wrong
        // buttons.
        Intent page = shadowOf(card).getNextStartedActivity();
        assertEquals(NetworkConfig.getH5EditProfile(user.mid), page.getStringExtra("url"));
        card.findViewById(R.id.tv_edit).performClick();
        assertTrue(shadowOf(card).getNextStartedActivity().getStringExtra("url").contains(user.mid));
    }
}
