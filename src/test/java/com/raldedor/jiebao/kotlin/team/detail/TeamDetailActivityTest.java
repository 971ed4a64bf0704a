package com.raldedor.jiebao.kotlin.team.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;

/** Member detail: the people a member recruited, grouped by the year they signed. */
public class TeamDetailActivityTest extends AppTest {

    @Test
    public void membersRecruitsShowGroupedByYear() throws Exception {
        signIn("13800009803");
        TeamDetailActivity detail = open(TeamDetailActivity.class, new Intent(app(), TeamDetailActivity.class).putExtra("mid", "m2002"));
        String shown = texts(detail);
        assertTrue(shown, shown.contains("2025年 | 王芳 | 签约：2025-02-10 | 业务员 | 李强"));
    }
}
