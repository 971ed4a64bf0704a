/*
 * Drives the achievement board for a signed-in user. The first tab must list companies with their
 * figures, and the second tab must show total manpower and each company's new members today.
 * Clicking a company row must start the same activity with that company's id, which then shows
 * that company and its branch but not the other company. The h1600dp qualifier gives the window a
 * tall screen.
 */
package com.raldedor.jiebao.kotlin.achievementboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Achievement board: premium and manpower tabs over the companies, and a company's own board. */
@Config(qualifiers = "h1600dp")
public class AchievementBoardHomeActivityTest extends AppTest {

    @Test
    public void premiumAndManpowerTabsShowTheCompaniesAndACompanyOpensItsBranches() throws Exception {
        signIn("13800009901");
        AchievementBoardHomeActivity board = open(AchievementBoardHomeActivity.class, new Intent(app(), AchievementBoardHomeActivity.class)
                .putExtra(AchievementBoardHomeActivity.TITLE_KEY, "业绩看板"));
        // Adjacent texts come back joined by " | ", so this checks that row's order: company,
        // today's figure, two totals, then the next company.
        assertTrue(texts(board), texts(board).contains("北京分公司 | 今日 12.5 | 310.2 | 280.0 | 上海分公司") && texts(board).contains("业绩看板"));
        // The second tab is clicked by id and settled before its texts are read.
        board.findViewById(R.id.tvTabTwo).performClick();
        settle();
        assertTrue(texts(board), texts(board).contains("总人力 | 790") && texts(board).contains("北京分公司 | 今日新增 3 | 26"));

        // Clicking a text inside the first company's row must start an intent carrying that
        // company's id, c1.
        click(board.getWindow().getDecorView(), "今日新增 3");
        Intent next = shadowOf(board).getNextStartedActivity();
        assertEquals("c1", next.getStringExtra(AchievementBoardHomeActivity.COMPANY_ID_KEY));
        // The started intent is opened as a second board, now limited to the chosen company.
        AchievementBoardHomeActivity company = open(AchievementBoardHomeActivity.class, next);
        String shown = texts(company);
        assertTrue(shown, shown.contains("北京分公司") && shown.contains("朝阳支公司") && !shown.contains("上海分公司"));
    }
}
