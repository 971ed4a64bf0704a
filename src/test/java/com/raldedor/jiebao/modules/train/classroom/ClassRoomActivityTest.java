/*
 * Walks the classroom flow from the training hub. The more link opens the classroom, whose course
 * blocks are checked against the seeded courses. A module title then opens that module's full
 * video list, and a row there starts the video screen with that course's id. Each screen is
 * reached from the one before it, so the steps must run in this order.
 */
package com.raldedor.jiebao.modules.train.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.TrainFragments;
import com.raldedor.jiebao.modules.train.TrainTest;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;
import com.raldedor.jiebao.modules.train.classroom.list.ClassRoomListFragmentActivity;

import org.junit.Test;

/** The classroom: course blocks per module, a module's videos, a video opens. */
public class ClassRoomActivityTest extends TrainTest {

    @Test
    public void blocksOpenTheVideosOfTheirModuleAndAVideoPlays() throws Exception {
        signIn("13900002301");
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.Fragment_train_ketang_more_rl).performClick();
        ClassRoomActivity room = follow(hub.getActivity(), ClassRoomActivity.class).get();
        String shown = texts(room);
        assertTrue(shown, shown.contains("产品知识") && shown.contains("重疾险产品精讲") && shown.contains("寿险产品精讲"));
        // The classroom block shows only part of a module. A course that the module's full list
        // holds below must therefore be missing here.
        assertTrue(shown, !shown.contains("意外险产品精讲"));

        click(room.getWindow().getDecorView(), "产品知识");
        ClassRoomListFragmentActivity list = follow(room, ClassRoomListFragmentActivity.class).get();
        // The module list holds five courses, more than the block showed.
        assertEquals(5, list.mAdapter.getCount());
        assertTrue(texts(list), texts(list).contains("产品知识") && rows(list.mList.getRefreshableView()).contains("意外险产品精讲"));

        click(list.getWindow().getDecorView(), "医疗险产品精讲");
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsVideoActivity.class.getName(), video.getComponent().getClassName());
        // The started intent carries the clicked row's course id, 201, under the key the video
        // screen defines.
        assertEquals("201", video.getStringExtra(NewsVideoActivity.VIDEO_ID));
    }
}
