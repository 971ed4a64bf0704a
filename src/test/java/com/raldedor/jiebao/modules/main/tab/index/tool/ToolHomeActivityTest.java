/*
 * Opens the toolbox for a signed-in user and clicks two entries by their labels. The calculator
 * must start a page whose url begins with the backend's web home path. My card must start
 * MyCardActivity with the signed-in user's mid somewhere in its extras.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.main.tab.mine.profile.card.MyCardActivity;

import org.junit.Test;

/** The toolbox: calculators open their pages, "my card" opens the user's own card. */
public class ToolHomeActivityTest extends AppTest {

    @Test
    public void toolsOpenTheirPagesAndTheUsersCard() throws Exception {
        Account.Data user = signIn("13900002801");
        ToolHomeActivity tools = open(ToolHomeActivity.class);
        click(tools.getWindow().getDecorView(), "BMI计算器");
        assertTrue(shadowOf(tools).getNextStartedActivity().getStringExtra("url").startsWith(backend.webHomePath()));

        Thread.sleep(1100);
        click(tools.getWindow().getDecorView(), "我的名片");
        Intent card = shadowOf(tools).getNextStartedActivity();
        assertEquals(MyCardActivity.class.getName(), card.getComponent().getClassName());
        // The extras' text is also the failure message, so a missing mid shows what was sent
        // instead.
        assertTrue(card.getExtras().toString(), card.getExtras().toString().contains(user.mid));
    }
}
