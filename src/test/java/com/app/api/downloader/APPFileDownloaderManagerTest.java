/*
 * Runs APPFileDownloaderManager end to end under Robolectric against a JDK HttpServer on a free
 * local port, which serves a fixed 40000-byte body under /files/. The test binds the downloader's
 * separate-process service inside the test process, then downloads a path the server has no
 * context for, then a real one. After each download it polls the main looper until one of two
 * listener flags is set.
 */
package com.app.api.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.elrinex.utils.context.ApplicationProxy;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

/**
 * A file (a PDF, an update package) is downloaded through the app's download queue to the path
 * asked for, and the listener hears when it is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class APPFileDownloaderManagerTest {

    private HttpServer server;
    private final byte[] content = new byte[40000];

    @Before
    public void setUp() throws Exception {
        ApplicationProxy.getInstance().init(RuntimeEnvironment.getApplication());
        // Filled with (byte) i, so the values wrap every 256 bytes: index 300 holds 44 and index
        // 200 holds -56. The repeating pattern lets assertArrayEquals catch shifted or cut-off
        // writes.
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        // Port 0 lets the OS pick a free port; download reads it back through getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
            // Giving the exact length makes the server send a fixed Content-Length rather than a
            // chunked body.
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The downloader runs in its own service, which Robolectric binds only when given it. */
    private void serveDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // The binder comes from onBind on a service instance that Robolectric created and ran
        // onCreate on. Registering it with the shadow application makes a bindService for this
        // intent receive that binder.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    /** Downloads path from the local server into target; returns {completed on the main thread, failed}. */
    private boolean[] download(String path, File target) throws Exception {
        // Both start false. Index 0 is set by onPaused to whether that call came on the main
        // looper, and index 1 is set by onFinish.
        final boolean[] heard = new boolean[2];
        APPFileDownloaderManager.getInstance().download("http://127.0.0.1:" + server.getAddress().getPort() + path,
                target.getAbsolutePath(), "manual", new APPFileDownloaderListener() {
                    @Override
                    public void onStart(BaseDownloadTask task) {
                    }

                    @Override
                    public void onProgress(BaseDownloadTask task, int progress, int total) {
                    }

                    @Override
                    public void onPaused(BaseDownloadTask task) {
                        heard[0] = Looper.myLooper() == Looper.getMainLooper();
                    }

                    @Override
                    public void onFinish(BaseDownloadTask task) {
                        heard[1] = true;
                    }
                });
        long deadline = System.currentTimeMillis() + 30000;
        // Stops once either flag is set or after 30 s. idleFor runs main-looper tasks due within
        // 20 ms of the shadow clock, and the real sleep gives the downloader's threads time to
        // progress.
        while (!heard[0] && !heard[1] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return heard;
    }

    @Test
    public void downloadedFileIsWrittenAndReportedAndAMissingOneFails() throws Exception {
        APPFileDownloaderManager.getInstance().init(RuntimeEnvironment.getApplication());
        serveDownloadService();
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf");
        // No server context matches /gone/, so the JDK server answers 404. The test expects
        // onFinish, no onPaused, and no file left at the target.
        boolean[] heard = download("/gone/manual.pdf", gone);
        assertTrue("the failure was not reported", heard[1]);
        assertFalse(heard[0]);
        assertFalse(gone.exists());

        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
        heard = download("/files/manual.pdf", target);
        assertTrue("the download was not reported on the main thread", heard[0]);
        assertFalse("a completed download was reported as failed", heard[1]);
        // Compares all 40000 bytes with what the server sent.
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }
}
