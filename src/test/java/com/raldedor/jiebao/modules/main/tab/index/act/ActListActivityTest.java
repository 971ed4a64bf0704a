/*
 * Opens the company activity list for a signed-in user and waits for the server's entries to
 * render. It then checks one entry's title and state, and that tapping the entry's icon starts a
 * page whose url ends with that activity's web path.
 */
package com.raldedor.jiebao.modules.main.tab.index.act;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Company activities: the list with each one's state; an activity opens its page. */
@Config(qualifiers = "w400dp-h2400dp")
public class ActListActivityTest extends AppTest {

    @Test
    public void listsTheActivitiesAndOpensOne() throws Exception {
        signIn("13900002701");
        ActListActivity list = open(ActListActivity.class);
        waitUntil(() -> texts(list).contains("已结束"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("公司活动：年终表彰大会") && shown.contains("已结束"));

        // findViewById returns the first entry's icon, which is the activity-0 page.
        list.findViewById(R.id.act_icon).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("url").endsWith("/web/activity-0"));
    }
}
