/*
 * Adds two courses to the user's favourites through collect-add. It then checks that the list
 * shows them newest first, and that deleting one in edit mode removes it from both the backend's
 * collects table and the screen.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Favourites: the user's saved courses, newest first; chosen ones are deleted in edit mode. */
@Config(qualifiers = "w400dp-h2400dp")
public class CollectListActivityTest extends AppTest {

    @Test
    public void listsTheSavedCoursesAndDeletesTheChosenOne() throws Exception {
        signIn("13900003101");
        post("collect/collect-add", "id", "8000");
        post("collect/collect-add", "id", "8001");
        CollectListActivity favourites = open(CollectListActivity.class);
        waitUntil(() -> texts(favourites).contains("一分钟看懂医疗险") && texts(favourites).contains("家庭保障怎么配"));
        String shown = texts(favourites);
        // Course 8001 was added last, so its title must come before the title of 8000.
        assertTrue(shown, shown.indexOf("一分钟看懂医疗险") < shown.indexOf("家庭保障怎么配"));

        click(favourites.getWindow().getDecorView(), "编辑");
        // In edit mode, tapping the first course row selects it, which the delete button's count
        // of 1 then reflects.
        favourites.findViewById(R.id.item_collect_course_view).performClick();
        click(favourites.getWindow().getDecorView(), "删除(1)");
        // Both the server deletion and the list refresh must be complete, since they finish
        // separately.
        waitUntil(() -> backend.store.account("13900003101").table("collects").size() == 1 && !texts(favourites).contains("一分钟看懂医疗险"));
        assertEquals(1, backend.store.account("13900003101").table("collects").size());
        // The remaining row is 8000, which proves the tapped first row was the newest course,
        // 8001.
        assertEquals("8000", backend.store.account("13900003101").table("collects").get(0).get("object_id").getAsString());
        assertTrue(texts(favourites).contains("家庭保障怎么配"));
        assertTrue(!texts(favourites).contains("一分钟看懂医疗险"));
    }
}
