/*
 * Checks the full-screen image pager. Each test builds an ImagePreActivity intent whose IMAGES
 * extra is a JSON array of image URLs under the backend's image path and whose INDEX extra picks
 * the starting page. shown() finds the fragment for the pager's current item. The save test grants
 * storage, marks the storage explanation as seen and starts the file downloader. It then
 * long-presses, picks save, and polls while advancing the main looper until the file exists and
 * the toast appears.
 */
package com.raldedor.jiebao.modules.imgpre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrinex.baseui.ui.MDFToast;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The image pager: it opens on the asked page, a tap closes it, a long press saves that page's image. */
public class ImagePreTest extends AppTest {

    @Test
    public void thePagerOpensOnTheAskedImageAndATapClosesIt() throws Exception {
        signIn("13800000701");
        // Image URLs are made by swapping /api/ for /img/ in the backend's home path.
        String base = backend.homePath().replace("/api/", "/img/");
        ImagePreActivity pager = open(ImagePreActivity.class, new Intent(app(), ImagePreActivity.class)
                .putExtra("IMAGES", "[\"" + base + "pre-a.png\",\"" + base + "pre-b.png\",\"" + base + "pre-c.png\"]")
                .putExtra("INDEX", 1));
        // The adapter has one page per URL in the JSON array.
        assertEquals(3, pager.adapter.getCount());
        ImagePreFragment page = shown(pager);
        // INDEX 1 opens the second of the three URLs, which the static imageUrls list maps back
        // from the page's position.
        assertEquals(1, page.position);
        assertEquals(base + "pre-b.png", ImagePreActivity.imageUrls.get(page.position));

        // A single tap on the image closes the whole pager.
        page.zoomableDraweeView.performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aLongPressSavesTheImageOfThePageShown() throws Exception {
        signIn("13800000702");
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreUtils.putObject(app(), "IS_PERMISSION", true); // storage explained on an earlier visit
        // Saving goes through the file downloader, which has to be running before the long press.
        fileDownloaderServiceRuns();
        String base = backend.homePath().replace("/api/", "/img/");
        ImagePreActivity pager = open(ImagePreActivity.class, new Intent(app(), ImagePreActivity.class)
                .putExtra("IMAGES", "[\"" + base + "pre-d.png\",\"" + base + "pre-e.png\"]")
                .putExtra("INDEX", 1));
        shown(pager).zoomableDraweeView.performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        // The saved file is named after the URL's last segment, inside Constant.photoDir.
        File saved = new File(Constant.photoDir + "pre-e.png");
        // the downloader reports on the main thread a moment later: let the main looper's clock run
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return saved.exists() && "图片已保存到相册。".equals(toast());
        });
        // Only the shown page at INDEX 1 is saved, not the first image.
        assertFalse(new File(Constant.photoDir + "pre-d.png").exists());
    }

    private static String toast() {
        // Returns null before any toast exists, so the polling loop can call it safely from the
        // start.
        return MDFToast.toast == null ? null : ((TextView) MDFToast.toast.getView().findViewById(R.id.text_toast)).getText().toString();
    }

    private static ImagePreFragment shown(ImagePreActivity pager) {
        int current = pager.viewPager.getCurrentItem();
        // The pager can keep several pages' fragments alive at once, so the one whose position
        // matches the current item is picked.
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImagePreFragment && ((ImagePreFragment) f).position == current) {
                return (ImagePreFragment) f;
            }
        }
        // Fails when the current page's fragment has not been created.
        throw new AssertionError("no page " + current);
    }
}
