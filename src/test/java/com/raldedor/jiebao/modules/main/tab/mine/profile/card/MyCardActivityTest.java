/*
 * Opens the member card screen twice, each time with a mid passed through the extra that card()
 * sets. The second sign-in makes that account the current user, so the first card opened is the
 * viewer's own. That card shows the name and the share icon, and its QR dialog holds a non-empty
 * bitmap. The other account's card hides sharing and shows the message bar instead.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The member card: one's own card can be shared and shows its QR code; another's offers a message. */
public class MyCardActivityTest extends AppTest {

    @Test
    public void ownCardShowsItsQrCodeAndAnothersCardCannotBeShared() throws Exception {
        Account.Data other = signIn("13900003701");
        // Signing in last makes this account the current one, which is what makes its card count
        // as "mine" below.
        Account.Data me = signIn("13900003702");
        MyCardActivity mine = open(MyCardActivity.class, card(me.mid));
        waitUntil(() -> texts(mine).contains("用户3702"));
        // The list of texts is passed as the failure message, so a failing run prints what the
        // screen actually showed.
        assertTrue(texts(mine), texts(mine).contains("用户3702"));
        assertEquals(View.VISIBLE, mine.mShareIv.getVisibility());
        mine.findViewById(R.id.activity_my_card_qr_tv).performClick();
        // The QR code opens in a dialog, so it is looked up on the latest dialog and not on the
        // activity.
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_home_page_code_tv);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);

        MyCardActivity theirs = open(MyCardActivity.class, card(other.mid));
        waitUntil(() -> texts(theirs).contains("用户3701"));
        assertTrue(texts(theirs), texts(theirs).contains("用户3701"));
        assertEquals(View.GONE, theirs.mShareIv.getVisibility());
        assertEquals(View.VISIBLE, theirs.mMsgLl.getVisibility());
    }

    /**
     * Builds the launch intent that carries the mid whose card should be shown.
     */
    private static Intent card(String mid) {
        return new Intent(RuntimeEnvironment.getApplication(), MyCardActivity.class).putExtra(MyCardActivity.USER_MID_EXTRA, mid);
    }
}
