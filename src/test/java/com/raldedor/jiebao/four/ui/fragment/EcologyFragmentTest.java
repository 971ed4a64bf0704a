/*
 * Opens the third home tab as EcologyFragment and clicks its entries, checking the url of the
 * Intent each one starts, and for a material also its title. In the signed-out run only initSdks
 * is called, without signIn, and a material click starts LoginActivity instead.
 */
package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The ecosphere tab: its entries open the pages the server names for them. */
@Config(qualifiers = "w400dp-h2400dp")
public class EcologyFragmentTest extends AppTest {

    @Test
    public void entriesAndMaterialsOpenTheServersPages() throws Exception {
        signIn("13900002601");
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "生态圈");
        EcologyFragment ecology = (EcologyFragment) home.pagerAdapter.getItem(2);

        ecology.rlHonw.performClick();
        assertTrue(next(home).getStringExtra("url").endsWith("/web/knowledge-share"));
        Thread.sleep(1100); // taps within a second are ignored
        ecology.rlClique.performClick();
        assertTrue(next(home).getStringExtra("url").endsWith("/web/group-ecosphere"));
        Thread.sleep(1100);
        click(ecology.getView(), "条款解读");
        Intent material = next(home);
        assertEquals("条款解读", material.getStringExtra("title"));
        assertTrue(material.getStringExtra("url").endsWith("/web/class-1"));
    }

    @Test
    public void signedOutUserIsSentToLoginFromAMaterial() throws Exception {
        app().initSdks();
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "生态圈");
        click(home.pagerAdapter.getItem(2).getView(), "条款解读");
        // The login screen is read from the application's shadow rather than the activity's, so
        // the test holds when the screen is started on the application.
        assertEquals(LoginActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Takes the Intent started from the activity through nextScreen first. When that is null, it
     * uses the one started from the application, so the check holds whichever context the fragment
     * starts from.
     */
    private static Intent next(HomeActivity home) {
        Intent intent = nextScreen(home);
        return intent != null ? intent : shadowOf(app()).getNextStartedActivity();
    }
}
