/*
 * Covers the encyclopedia screens. The home groups categories; a native category opens a list of
 * its entries, and an entry opens an image screen. A web category instead starts H5Activity with
 * its page URL. The download test builds the image URL from the backend's home path and confirms
 * the download dialog. It then polls until the file exists in the cache directory and the app's
 * toast shows that file's path.
 */
package com.raldedor.jiebao.modules.baike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrinex.baseui.ui.MDFToast;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.baike.list.BaikeListActivity;
import com.raldedor.jiebao.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The encyclopedia: grouped categories, a category's entries, an entry's image. */
public class BaikeTest extends AppTest {

    @Test
    public void aNativeCategoryListsItsEntriesAndAnEntryOpensItsImage() throws Exception {
        signIn("13800000401");
        BaikeHomeActivity home = open(BaikeHomeActivity.class,
                new Intent(app(), BaikeHomeActivity.class).putExtra(BaikeHomeActivity.EXTRA_TITLE, "保险百科"));
        String groups = texts(home);
        assertTrue(groups, groups.contains("保险基础 | 保险常识 | 理赔指南 | 展业工具 | 保费测算 | 话术大全"));

        click(home.getWindow().getDecorView(), "保险常识");
        BaikeListActivity list = open(BaikeListActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(list).contains("什么是现金价值"));
        // The list holds only the tapped category's entries, so an entry from another category
        // must be absent.
        assertTrue(!texts(list).contains("重疾理赔流程"));

        click(list.getWindow().getDecorView(), "什么是现金价值");
        ImageActivity image = open(ImageActivity.class, shadowOf(list).getNextStartedActivity());
        // The image screen gets the entry's image URL, which ends in that entry's image file.
        assertTrue(image.imageUrl, image.imageUrl.endsWith("/img/baike-1001.png"));
        assertTrue(texts(image).contains("什么是现金价值"));
    }

    @Test
    public void downloadingAnEntrysImageSavesItAndSaysWhere() throws Exception {
        signIn("13800000403");
        // The download needs the file downloader's service running in this test.
        fileDownloaderServiceRuns();
        // Images sit next to the API on the same host: a home path ending in /api/ becomes one
        // ending in /img/, followed by the file name.
        String url = backend.homePath().replace("/api/", "/img/") + "baike-1002.png";
        ImageActivity image = open(ImageActivity.class, new Intent(app(), ImageActivity.class)
                .putExtra(ImageActivity.EXTRA_TITLE, "等待期是什么").putExtra(ImageActivity.EXTRA_IMAGE_URL, url)
                .putExtra(ImageActivity.EXTRA_DOWNLOAD_URL, url));
        image.onRightButtonClicked(null);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");
        // The file is expected in the cache directory under the same name as in the URL.
        File saved = new File(Constant.cacheDir + "baike-1002.png");
        // the downloader reports on the main thread a moment later: let the main looper's clock run
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Both the file and a toast whose text is exactly the file's path are needed; either
            // alone keeps the wait going.
            return saved.exists() && saved.getPath().equals(toast());
        });
    }

    private static String toast() {
        // MDFToast.toast holds the last toast shown, or null if none has been shown; its text is
        // read from the text_toast view.
        return MDFToast.toast == null ? null : ((TextView) MDFToast.toast.getView().findViewById(R.id.text_toast)).getText().toString();
    }

    @Test
    public void aWebCategoryOpensItsPage() throws Exception {
        signIn("13800000402");
        BaikeHomeActivity home = open(BaikeHomeActivity.class);
        click(home.getWindow().getDecorView(), "保费测算");
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(H5Activity.URL).endsWith("/web/tools/calc"));
    }
}
