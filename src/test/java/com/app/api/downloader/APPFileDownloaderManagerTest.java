package com.app.api.downloader;

import static org.junit.Assert.assertArrayEquals;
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
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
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
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent)
                .create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @Test
    public void downloadedFileIsWrittenAndReported() throws Exception {
        final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "manual.pdf");
        final boolean[] finished = new boolean[1];
        APPFileDownloaderManager manager = APPFileDownloaderManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        serveDownloadService();

        manager.download("http://127.0.0.1:" + server.getAddress().getPort() + "/files/manual.pdf",
                target.getAbsolutePath(), "manual", new APPFileDownloaderListener() {
                    @Override
                    public void onStart(BaseDownloadTask task) {
                    }

                    @Override
                    public void onProgress(BaseDownloadTask task, int progress, int total) {
                    }

                    @Override
                    public void onPaused(BaseDownloadTask task) {
                    }

                    @Override
                    public void onFinish(BaseDownloadTask task) {
                        finished[0] = true;
                    }
                });
        long deadline = System.currentTimeMillis() + 15000;
        while (!finished[0] && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        assertTrue("the download was not reported", finished[0]);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }
}
