/*
 * Opens the dashboard's FriendsFragment after sign-in and checks its tag strip, the five posts per
 * tag, and two actions on a post. Sharing copies the post's text to the clipboard and raises the
 * forwardNumber stored for that post in the backend's wechat_posts table. Downloading all images
 * needs the downloader service, an external dir, the write permission and the IS_PERMISSION
 * preference, all set before the home screen opens. That download is awaited by running the main
 * looper until the toast shows and every image file is non-empty.
 */
package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.main.tab.service.WechatResult;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;

/** The WeChat marketing feed under the dashboard: tags, posts of the chosen tag, sharing a post. */
@Config(qualifiers = "w400dp-h6000dp")
public class FriendsFragmentTest extends AppTest {

    @Test
    public void feedShowsThePostsOfTheChosenTagAndSharingCopiesTheTextAndCountsTheForward() throws Exception {
        signIn("13900002201");
        HomeActivity home = open(HomeActivity.class);
        FriendsFragment feed = ((HomeFragment) home.pagerAdapter.getItem(0)).friendsFragment;
        StringBuilder shown = new StringBuilder();
        collect(feed.getView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("早安问候 | 产品推荐 | 保险知识"));
        assertEquals(5, feed.mAdapter.getItemCount());
        // The first post's content is looked up in the flattened text, which proves it is drawn on
        // screen and not only held in the adapter.
        assertTrue(shown.toString().contains(feed.mAdapter.getItem(0).content));

        click(feed.mTabView, "产品推荐");
        assertEquals(5, feed.mAdapter.getItemCount());
        WechatResult.ListData post = feed.mAdapter.getItem(0);
        assertEquals("产品推荐", post.tag.get(0).name);

        // The count is read before the tap. The test reads the same JsonObject again after settle
        // and expects it changed, so the backend must update this row in place.
        JsonObject stored = Rows.byId(backend.store.table("wechat_posts"), String.valueOf(post.id));
        int forwards = stored.get("forwardNumber").getAsInt();
        feed.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llToQuan).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(post.content, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the share and the forward are both reported
        assertEquals(forwards + 2, stored.get("forwardNumber").getAsInt());
    }

    @Test
    public void downloadingAllImagesOfAPostSavesThemToThePhotosAndSaysSo() throws Exception {
        signIn("13900002202");
        fileDownloaderServiceRuns();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SharedPreUtils.putObject(app(), "IS_PERMISSION", true);
        HomeActivity home = open(HomeActivity.class);
        FriendsFragment feed = ((HomeFragment) home.pagerAdapter.getItem(0)).friendsFragment;
        click(feed.mTabView, "保险知识");
        int at = 0;
        while (feed.mAdapter.getItem(at).imageList.size() < 2) at++;
        WechatResult.ListData post = feed.mAdapter.getItem(at);

        feed.mRecyclerView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.llAllDownload).performClick();
        // the downloader reports on the main thread a moment later: let the main looper's clock run
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "图片已保存到相册，分享话术复制成功。".equals(toastText());
        });
        // the toast follows the last image's download; the others run beside it and may end just after
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (String url : post.imageList) {
                // Each image is expected under Constant.photoDir, named by the last segment of its
                // url: a url ending in /a/b.jpg gives photoDir + b.jpg. File.length is 0 while the
                // file is absent.
                if (new File(Constant.photoDir + url.substring(url.lastIndexOf('/') + 1)).length() == 0) {
                    return false;
                }
            }
            return true;
        });
    }
}
