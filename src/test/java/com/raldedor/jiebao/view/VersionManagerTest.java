/*
 * Checks the in-app update flow. After initSdks, opening the home activity raises a dialog
 * offering a newer release, and pressing update downloads the package through the FileDownloader
 * service. The download ends in an ACTION_VIEW intent for an APK from the app's file provider. A
 * second test shows the dialog directly with release data that has no download address.
 * VersionManager's shared instance lives in a static field and is cleared before each test, so a
 * manager, activity or dialog from one test never carries into the next.
 */
package com.raldedor.jiebao.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

/** Home asks the stand-in for the newest release; the update downloads and the app asks to install it. */
public class VersionManagerTest extends AppTest {

    @Before
    public void freshManager() {
        VersionManager.instance = null;
    }

    private Dialog openHomeWithPrompt() throws Exception {
        app().initSdks();
        open(HomeActivity.class);
        // getLatestDialog returns the most recently created dialog, so this relies on the update
        // prompt being the last one home shows.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerReleaseDownloadsThenAsksToInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions and an external directory give the downloader a place to write the
        // package.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.addExternalDir("sdcard");
        Dialog prompt = openHomeWithPrompt();
        // Registered after home opens and before the update click, which is what starts the
        // download.
        serveDownloadService(app);
        StringBuilder shown = new StringBuilder();
        collect(prompt.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("发现新版本"));
        click(prompt.getWindow().getDecorView(), "立即更新");

        Intent install = null;
        // Polls for up to 15 s. Each round advances the main looper by 20 ms and sleeps 20 ms so
        // the download thread can progress, and any started intent that is not ACTION_VIEW is
        // discarded.
        long deadline = System.currentTimeMillis() + 15000;
        while (install == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            install = shadowOf(app).getNextStartedActivity();
            if (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
                install = null; // the settings page for file access, asked first on new Android
            }
        }
        assertNotNull("no install asked", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data must be a content URI under the app's file provider authority.
        assertTrue(install.getData().toString().startsWith("content://com.raldedor.jiebao.fileprovider/"));

        // put off, then prompted again two hours later: the finished file is offered, no download hangs
        click(prompt.getWindow().getDecorView(), "以后再说");
        // A stored close time of zero makes the following show call behave as if the put-off
        // happened long ago.
        SPUtils.setCloseDialogTime(0);
        VersionManager manager = VersionManager.getManager();
        // Reuses the manager's own activity and release info, so the prompt describes the already
        // downloaded package.
        manager.show(manager.activity, manager.info);
        click(manager.dialog.getWindow().getDecorView(), "立即安装");
        // Installing the finished file starts the viewer again immediately, with no looper idling
        // and therefore no new download.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void releaseWithoutDownloadAddressSaysSo() throws Exception {
        // Data is an inner class, so it is created through a VersionResult instance. Only
        // versioncode is set, to the largest int so the release counts as newer, and no download
        // address is given.
        VersionResult.Data info = new VersionResult().new Data();
        info.versioncode = Integer.MAX_VALUE;
        // A bare resumed activity hosts the dialog, so this test does not depend on home or the
        // network.
        VersionManager.getManager().show(Robolectric.setupActivity(Activity.class), info);
        StringBuilder shown = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("url is null"));
    }

    /** The downloader runs in its own service, which Robolectric binds only when given it. */
    private static void serveDownloadService(Application app) {
        // The service is built in this process and its binder is registered for the intent, so
        // bindService receives it rather than waiting on a separate process that Robolectric does
        // not start.
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }
}
