/*
 * Exercises the team home for a signed-in user. The first tab lists direct members only. The
 * second lists the whole team with headcount and figures per member. Tapping a member in the
 * second tab starts another team home keyed by that member's mid. tab reads a tab by taking the
 * fragment stored as the tag of the tab's view and collecting its texts. The 1200dp-high screen
 * qualifier lets more list rows lay out, so they reach the collected text.
 */
package com.raldedor.jiebao.kotlin.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Team home: the direct members tab, the whole-team tab, and a member's own team home. */
@Config(qualifiers = "h1200dp")
public class TeamHomeActivityTest extends AppTest {

    @Test
    public void tabsListDirectMembersThenTheWholeTeamAndOpenAMembersHome() throws Exception {
        signIn("13800009801");
        TeamHomeActivity home = open(TeamHomeActivity.class, start(AccountManager.getInstance().getMid()));
        String direct = tab(home, R.id.tvTabOne);
        assertTrue(direct, direct.contains("周建国") && direct.contains("吴晓梅") && direct.contains("王芳"));
        // A member one level further down must not be listed among the direct members.
        assertFalse(direct, direct.contains("郑浩"));

        home.findViewById(R.id.tvTabTwo).performClick();
        // settle lets the second tab's fragment load its list before it is read.
        settle();
        String team = tab(home, R.id.tvTabTwo);
        // The whole-team tab lists each member with headcount and figure, then that member's own
        // members after them.
        assertTrue(team, team.contains("周建国 | 人力：12 | 18.5万 | 郑浩 | 人力：4 | 6.1万 | 陈静"));

        // The member name is looked for only inside the second tab's fragment view, which the tab
        // view carries as its tag.
        click((View) ((androidx.fragment.app.Fragment) home.findViewById(R.id.tvTabTwo).getTag()).getView(), "郑浩");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("m2003", next.getStringExtra("mid"));
        TeamHomeActivity member = open(TeamHomeActivity.class, next);
        String theirs = tab(member, R.id.tvTabOne);
        // The opened home lists the tapped member's own team, which does not include the member
        // above.
        assertTrue(theirs, theirs.contains("陈静") && !theirs.contains("周建国"));
    }

    /** The intent the home's team icon builds (TeamHomeActivity.start). */
    static Intent start(String mid) {
        return new Intent(app(), TeamHomeActivity.class).putExtra("mid", mid);
    }

    /** What the tab's list shows. */
    static String tab(TeamHomeActivity home, int tabId) {
        StringBuilder out = new StringBuilder();
        // The tab view's tag holds its fragment; collect walks that fragment's view and appends
        // its texts.
        collect(((androidx.fragment.app.Fragment) home.findViewById(tabId).getTag()).getView(), out);
        return out.toString();
    }
}
