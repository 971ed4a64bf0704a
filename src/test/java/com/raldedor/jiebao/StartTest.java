package com.raldedor.jiebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.guide.GuideActivity;
import com.raldedor.jiebao.modules.splash.EmptyActivity;
import com.raldedor.jiebao.modules.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The program's start under Robolectric, against the backend stand-in, printing each screen
 * (activity and visible texts). Run it alone with: mvn -B -q test -Dtest=StartTest
 */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreesThenGuideThenHomeWithFourTabs() throws Exception {
        // setup() takes the activity through create, start and resume; settle then runs the looper
        // until the consent dialog is shown.
        Activity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        settle();
        // The consent text is inside the latest dialog, so its decor view is the root that click
        // and shown search.
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        print("EmptyActivity: consent dialog", consent);
        assertTrue(shown(consent).contains("《用户协议》和《隐私政策》"));

        // click finds the visible view showing exactly this text, clicks it or its nearest
        // clickable parent, and settles.
        click(consent, "同意");
        Activity splash = follow(empty);
        assertTrue(splash instanceof SplashActivity);
        Activity guide = follow(splash);
        assertTrue(guide instanceof GuideActivity);

        click(guide.getWindow().getDecorView(), "跳过");
        Activity home = follow(guide);
        assertHomeWithFourTabs(home);
    }

    @Test
    public void laterRunGoesFromSplashStraightHome() throws Exception {
        // AppTest's @Before drops the stored preferences between tests, so what consent and the
        // guide saved survives only if both runs happen within this one test.
        firstRunAgreesThenGuideThenHomeWithFourTabs();
        System.out.println("== (the app is started again)");
        // No consent dialog is expected this time, so follow is called straight away.
        Activity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        settle();
        Activity splash = follow(empty);
        assertTrue(splash instanceof SplashActivity);
        assertHomeWithFourTabs(follow(splash));
    }

    @Test
    public void refusingConsentClosesTheApp() throws Exception {
        Activity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂不使用");
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void backOnTheSplashOpensNothingLater() throws Exception {
        // The SDKs are set up as they would be after consent, because the splash is opened
        // directly, without EmptyActivity.
        app().initSdks();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Two seconds of looper time let any delayed start fire; after back and destroy, none
        // should have started a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    private static void assertHomeWithFourTabs(Activity home) throws Exception {
        assertTrue(home instanceof HomeActivity);
        // Keeps the fragments in first-seen order and ignores a class that is already recorded, so
        // the expected string lists each tab's fragment once.
        Set<String> tabs = new LinkedHashSet<>();
        for (String tab : new String[]{"首页", "产品", "生态圈", "我的"}) {
            click(home.findViewById(R.id.rv_home_navigation), tab);
            for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                // Only resumed fragments count; a fragment is printed the first time its class
                // appears.
                if (fragment.isResumed() && tabs.add(fragment.getClass().getSimpleName())) {
                    print("HomeActivity, tab " + tab + " (" + fragment.getClass().getSimpleName() + ")", fragment.getView());
                }
            }
        }
        System.out.println("== HomeActivity tabs: " + tabs);
        assertEquals("[HomeFragment, ProductFragment, EcologyFragment, MyFragment]", tabs.toString());
    }

    /** Opens the activity that the given one started, after its timers ran, and prints it. */
    private static Activity follow(Activity from) throws Exception {
        Intent intent = null;
        // Up to 10 rounds of one second of looper time each, so a start timer of up to about ten
        // seconds is still caught.
        for (int i = 0; i < 10 && intent == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            intent = shadowOf(from).getNextStartedActivity();
            // Intents without a component, such as requests to the system, are logged and dropped,
            // and the loop keeps waiting for a real screen.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("== (" + from.getClass().getSimpleName() + " asked the system for " + intent + ")");
                intent = null;
            }
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " opened nothing");
        }
        // The next activity is built from the component's class name, with the started intent
        // passed on.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        print(type.getSimpleName(), next.getWindow().getDecorView());
        return next;
    }

    private static void print(String name, View root) {
        System.out.println("== " + name + ": " + shown(root));
    }

    private static String shown(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }
}
