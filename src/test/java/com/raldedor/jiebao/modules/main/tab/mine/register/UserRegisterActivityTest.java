/*
 * Opens the invitation screen for a signed-in user and checks that shareUrl is the web home path
 * plus invite/register with the user's mid as inviteId, and that the QR image is a non-empty
 * square bitmap.
 */
package com.raldedor.jiebao.modules.main.tab.mine.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;

import org.junit.Test;

/** The invitation: a QR code of the user's own invitation link. */
public class UserRegisterActivityTest extends AppTest {

    @Test
    public void showsAQrCodeOfTheUsersInvitationLink() throws Exception {
        Account.Data user = signIn("13900003901");
        UserRegisterActivity invite = open(UserRegisterActivity.class);
        assertEquals(backend.webHomePath() + "invite/register?inviteId=" + user.mid, invite.shareUrl);
        Bitmap code = ((BitmapDrawable) invite.mInvitationQR.getDrawable()).getBitmap();
        // A positive width equal to the height shows that a square code was drawn; its content is
        // not decoded here.
        assertTrue(code.getWidth() > 0 && code.getWidth() == code.getHeight());
    }
}
