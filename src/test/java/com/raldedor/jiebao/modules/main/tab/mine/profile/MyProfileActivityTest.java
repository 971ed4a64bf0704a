/*
 * Walks the nickname edit round trip. The profile shows the account's phone and default nickname,
 * and its nickname row starts the editor for a result. The editor's confirm keeps the editor open
 * for an over-long name and finishes it with a result for an accepted one. The test hands that
 * result back to the profile itself, after which the new name must be both saved in the backend's
 * info and shown.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The profile: it shows the account, and a nickname edited on its own screen is saved. */
public class MyProfileActivityTest extends AppTest {

    @Test
    public void nicknameEditedIsShownAndSavedButATooLongOneIsRefused() throws Exception {
        signIn("13900003401");
        MyProfileActivity profile = open(MyProfileActivity.class);
        waitUntil(() -> profile.mPhoneTv.getText().length() > 0);
        assertEquals("13900003401", profile.mPhoneTv.getText().toString());
        // The default nickname is built from the last four digits of the phone.
        assertEquals("用户3401", profile.mNickTv.getText().toString());

        profile.findViewById(R.id.activity_profile_nick_rl).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        MyProfileEditActivity editor = open(MyProfileEditActivity.class, edit.intent);
        String confirm = app().getString(R.string.my_profile_edit_right_title);
        // Eleven characters are too many and keep the editor open, while the two-character name
        // below is accepted.
        editor.mEditEt.setText("一二三四五六七八九十一");
        click(editor.getWindow().getDecorView(), confirm);
        assertFalse(editor.isFinishing());

        editor.mEditEt.setText("小王");
        click(editor.getWindow().getDecorView(), confirm);
        assertTrue(editor.isFinishing());
        // The result does not reach the profile on its own here, so receiveResult delivers the
        // editor's result intent under the original request intent.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The save runs after the result arrives, so the test polls the store until the new name
        // lands.
        waitUntil(() -> "小王".equals(backend.store.account("13900003401").info.get("nick_name").getAsString()));
        assertEquals("小王", profile.mNickTv.getText().toString());
        assertEquals("小王", backend.store.account("13900003401").info.get("nick_name").getAsString());
    }
}
