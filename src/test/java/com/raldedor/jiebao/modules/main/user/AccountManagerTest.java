/*
 * Drives the AccountManager singleton: being logged in needs both a user and an app key, a second
 * sign-in replaces the first one's ids, emptying the key alone logs out, and clearUser drops the
 * user and leaves an empty user id.
 */
package com.raldedor.jiebao.modules.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.bean.entity.Account;

import org.junit.Test;

/** The session: signed in takes a user and a key; a later sign-in's id wins; signing out forgets all. */
public class AccountManagerTest extends AppTest {

    @Test
    public void sessionNeedsUserAndKeyFollowsTheLatestSignInAndIsForgottenOnSignOut() throws Exception {
        AccountManager accounts = AccountManager.getInstance();
        Account.Data first = signIn("13900004201");
        assertTrue(accounts.isLoggedIn());
        Account.Data second = signIn("13900004202");
        // The two sign-ins use different phones and so get different user ids, which the
        // inequality check below depends on.
        assertEquals(second.user_id, accounts.getUserId());
        assertEquals(second.mid, accounts.getMid());
        assertTrue(!first.user_id.equals(accounts.getUserId()));

        // Emptying just the key, while the user is still held, is enough for isLoggedIn to return
        // false.
        accounts.setAppKey("");
        assertFalse(accounts.isLoggedIn());

        accounts.clearUser();
        assertNull(accounts.getUser());
        assertEquals("", accounts.getUserId());
        assertFalse(accounts.isLoggedIn());
    }
}
