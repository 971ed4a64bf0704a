/*
 * Checks that opening the home screen writes the unread message count to the launcher icon's
 * badge. The test registers a resolve entry for a launcher package as the answer to the
 * home-screen query and installs LauncherBadges under that launcher's settings authority. Badge
 * calls therefore land in that provider, whose call method stores the last change_badge bundle in
 * a static field the test polls. The bundle must carry a count of 5 and the EmptyActivity class
 * name.
 */
package com.raldedor.jiebao.modules.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.splash.EmptyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The launcher icon's badge shows the unread message count the home screen loads. */
public class BadgeTest extends AppTest {

    @Test
    public void theHomeScreenPutsTheUnreadCountOnTheLauncherIcon() throws Exception {
        // the device's launcher is Huawei's, which takes badge counts through its settings provider
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.huawei.android.launcher";
        launcher.activityInfo.name = "com.huawei.android.launcher.Launcher";
        // Registers this entry as the answer to a MAIN plus HOME intent query, so the package
        // manager reports it as the launcher.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        Robolectric.setupContentProvider(LauncherBadges.class, "com.huawei.android.launcher.settings");
        // last is static and outlives a single test, so it is cleared first; otherwise a bundle
        // from an earlier run could satisfy the wait below.
        LauncherBadges.last = null;

        signIn("13800000303");
        open(HomeActivity.class);
        waitUntil(() -> LauncherBadges.last != null);
        // 5 is the unread count the home screen loads for this account; the bundle also names
        // EmptyActivity as the class the badge belongs to.
        assertEquals(5, LauncherBadges.last.getInt("badgenumber"));
        assertEquals(EmptyActivity.class.getName(), LauncherBadges.last.getString("class"));
    }

    /** The Huawei launcher's badge provider as the device has it: keeps the last count it was given. */
    public static class LauncherBadges extends ContentProvider {
        /**
         * Static, so the test can read it without holding the provider instance that Robolectric
         * creates.
         */
        static Bundle last;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Only the change_badge method is recorded; any other method is ignored, and every
            // call returns null.
            if ("change_badge".equals(method)) {
                last = extras;
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            // Reports a successful load; the data methods return null or 0 because the test checks
            // only call.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
