/*
 * Checks that the real-name screen reflects the account held in the backend store: a fresh account
 * shows both steps open, and after the test writes auth_status, member_name and id_card into that
 * account's info, a newly opened screen shows them and the signed-in user held by AccountManager
 * picks them up.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth;

import static org.junit.Assert.assertEquals;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;

/** The real-name status: both steps open to a new user; once verified, the name is kept locally. */
public class AuthActivityTest extends AppTest {

    @Test
    public void newUserSeesBothStepsOpenAndAVerifiedOneHerName() throws Exception {
        signIn("13900003601");
        AuthActivity status = open(AuthActivity.class);
        // The status text is empty until the screen's reply arrives, so a non-empty text is the
        // sign that loading has finished.
        waitUntil(() -> status.mAuthNameStatusTv.getText().length() > 0);
        assertEquals("未填写", status.mAuthNameStatusTv.getText().toString());
        assertEquals("点击上传", status.mAuthPapersTv.getText().toString());

        // These writes change only the backend's record and not the screen already open, so a
        // second AuthActivity is opened to fetch the data again.
        backend.store.account("13900003601").info.addProperty("auth_status", 1);
        backend.store.account("13900003601").info.addProperty("member_name", "王小明");
        backend.store.account("13900003601").info.addProperty("id_card", "11010519900307123X");
        AuthActivity verified = open(AuthActivity.class);
        waitUntil(() -> verified.mAuthNameStatusTv.getText().length() > 0);
        assertEquals("已填写", verified.mAuthNameStatusTv.getText().toString());
        assertEquals("11010519900307123X", verified.mAuthTitleIdCardTv.getText().toString());
        assertEquals("证件审核通过", verified.mAuthPapersTv.getText().toString());
        // Opening the screen also refreshes the cached user in AccountManager, which now carries
        // the name and status the backend returned.
        assertEquals("王小明", AccountManager.getInstance().getUser().member_name);
        assertEquals(1, AccountManager.getInstance().getUser().auth_status);
    }
}
