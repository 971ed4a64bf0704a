/*
 * Drives the course video screen against the backend. watch opens the screen from a bare host
 * activity and waits until the course is loaded and its details are bound. Each test then acts on
 * the tabs, the comment bar, the collect and share buttons or the lifecycle. It then checks the
 * rows the backend store holds afterwards. Every test signs in with its own number before watch,
 * so per-account tables such as collects and data_commits are checked for that account alone.
 */
package com.raldedor.jiebao.modules.train.classroom.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.train.TrainTest;
import com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog.NewsCatalogFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Watching a course: details, catalogue, comments, collect, share, viewing time. */
public class NewsVideoActivityTest extends TrainTest {

    /**
     * Opens the video screen for the course id as a list would, passing a page address and a cover
     * address under the backend's base address. It returns the controller only once the details
     * are on screen, so tests can also drive the lifecycle.
     */
    private static ActivityController<NewsVideoActivity> watch(String id) throws Exception {
        ZJBaseFragmentActivity list = host(new Fragment());
        NewsVideoActivity.start(list, id, backend.baseUrl() + "web/course-video", backend.baseUrl() + "img/course.png");
        ActivityController<NewsVideoActivity> controller = follow(list, NewsVideoActivity.class);
        // the tabs are made when the course arrives, and the details bound 300 ms after
        waitUntil(() -> controller.get().course.title != null);
        // Running the main looper one second of clock time covers the 300 ms delayed binding noted
        // above, and settle then runs what that binding posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        return controller;
    }

    @Test
    public void courseShowsDetailsCatalogueAndTakesACommentAndACollect() throws Exception {
        String mobile = "13900002101";
        signIn(mobile);
        ActivityController<NewsVideoActivity> controller = watch("200");
        NewsVideoActivity video = controller.get();
        String shown = texts(video);
        assertTrue(shown, shown.contains("重疾险产品精讲") && shown.contains("王老师") && shown.contains("100人观看过"));
        assertTrue(shown, shown.contains("医疗险产品精讲"));

        // Writing and sending a comment goes to the backend. The stored row, the refreshed list in
        // the introduce tab and the count in the heading must all show the one new comment.
        click(video.getWindow().getDecorView(), "写评论");
        video.commentEdit.setText("讲得清楚");
        video.findViewById(R.id.act_video_comment_send_tv).performClick();
        settle();
        List<JsonObject> comments = Rows.where(backend.store.table("train_comments"), "object_id", "200");
        assertEquals(1, comments.size());
        assertEquals("讲得清楚", Rows.str(comments.get(0), "content"));
        assertTrue(rows(video.introduceFragment.mList.getRefreshableView()).contains("讲得清楚"));
        assertTrue(texts(video), texts(video).contains("热门评论 （1）"));

        video.introduceFragment.rootView.findViewById(R.id.fragment_new_collect).performClick();
        settle();
        List<JsonObject> collects = backend.store.account(mobile).table("collects");
        assertEquals(1, collects.size());
        // A second tap on collect undoes the first. The same list object read above is checked
        // again, so the removal must be seen through the store's table.
        video.introduceFragment.rootView.findViewById(R.id.fragment_new_collect).performClick();
        settle();
        assertEquals(0, collects.size());

        video.introduceFragment.rootView.findViewById(R.id.fragment_new_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertTrue(texts(share.getWindow().getDecorView()).contains("微信 | 朋友圈"));

        NewsCatalogFragment catalog = video.catalogFragment;
        assertEquals(5, catalog.adapter.getCount());
    }

    @Test
    public void afterACommentTheSecondTapOutsideTheFieldClicks() throws Exception {
        signIn("13900002104");
        NewsVideoActivity video = watch("202").get();
        video.inputView.setVisibility(View.VISIBLE); // as when the keyboard comes up
        click(video.getWindow().getDecorView(), "写评论");
        shadowOf(video).setCurrentFocus(video.commentEdit); // the host's activity does not track focus
        video.commentEdit.setText("讲得好");
        video.findViewById(R.id.act_video_comment_send_tv).performClick();
        settle();
        View catalogTab = find(video.tabs, "目录");
        touch(video, catalogTab); // closes the input bar
        assertEquals(View.GONE, video.inputView.getVisibility());
        // The first tap only closes the input bar, so the pager stays on the details tab at index
        // 0. The second tap reaches the tab and moves the pager to the catalogue at index 1.
        assertEquals(0, video.pager.getCurrentItem());
        touch(video, catalogTab);
        assertEquals(1, video.pager.getCurrentItem());
    }

    /**
     * Sends a down and an up at the centre of the view through the activity's dispatchTouchEvent.
     * Unlike performClick, this lets the activity's own touch handling see the touch first. For a
     * tab at window position (100, 40) sized 80 by 30, the touch lands at (140, 55).
     */
    private static void touch(NewsVideoActivity video, View view) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up is stamped 50 ms after the down, so the pair reads as a short tap.
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    @Test
    public void closingTheCourseReportsItsViewingTime() throws Exception {
        String mobile = "13900002102";
        signIn(mobile);
        ActivityController<NewsVideoActivity> controller = watch("205");
        // Taking the screen through pause, stop and destroy is what makes it report the viewing
        // time. The single report must carry type video and course 205's id and title.
        controller.pause().stop().destroy();
        settle();
        List<JsonObject> reports = backend.store.account(mobile).table("data_commits");
        assertEquals(1, reports.size());
        // The watch lasts under a second of test time, so the seconds may well be zero. Only a
        // negative value fails.
        assertTrue(reports.get(0).get("seconds").getAsInt() >= 0);
        assertEquals("video", Rows.str(reports.get(0), "type"));
        assertEquals("205", Rows.str(reports.get(0), "object_id"));
        assertEquals("需求面谈实战", Rows.str(reports.get(0), "title"));
    }

    @Test
    public void blankCommentIsRefusedWithoutARequest() throws Exception {
        signIn("13900002103");
        NewsVideoActivity video = watch("201").get();
        // Spaces alone count as blank. The send must be refused on the screen, with no comment row
        // stored for course 201 and the empty-comment toast shown.
        video.commentEdit.setText("   ");
        video.findViewById(R.id.act_video_comment_send_tv).performClick();
        settle();
        assertTrue(Rows.where(backend.store.table("train_comments"), "object_id", "201").isEmpty());
        assertEquals("评论内容不能为空哦！", toastText());
    }
}
