/*
 * Opens the organisation tree for a signed-in user, checks that the team heading and its top
 * members are listed, and checks that tapping a member starts an activity with that member's id in
 * the mid extra.
 */
package com.raldedor.jiebao.kotlin.team.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;

/** Organisation tree: the user's team with its top members, each opening that member's team home. */
public class TeamRankListActivityTest extends AppTest {

    @Test
    public void treeShowsTheTopMembersAndOpensTheirTeamHome() throws Exception {
        signIn("13800009802");
        TeamRankListActivity rank = open(TeamRankListActivity.class);
        // texts(rank) is called twice: the first call only gives the failure message.
        assertTrue(texts(rank), texts(rank).contains("用户9802团队 | 周建国 | 吴晓梅 | 王芳"));
        click(rank.getWindow().getDecorView(), "吴晓梅");
        assertEquals("m2002", shadowOf(rank).getNextStartedActivity().getStringExtra("mid"));
    }
}
