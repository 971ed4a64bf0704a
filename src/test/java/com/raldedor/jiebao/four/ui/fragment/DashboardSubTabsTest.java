/*
 * Each test signs in the same number, opens HomeActivity, takes the first tab as HomeFragment and
 * calls subTab. subTab clicks one sub-tab by its title and returns the text of the page the inner
 * pager then shows. The tests check two template adapters, the poster list with its module tabs
 * and the create tile that ends the own module, and the micro-video course count. home and
 * dashboard are fields that subTab sets, so it must run before either is used.
 */
package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The dashboard's sub-tabs under the feed: good-news templates, posters, life micro-videos. */
@Config(qualifiers = "w400dp-h6000dp")
public class DashboardSubTabsTest extends AppTest {

    @Test
    public void goodNewsTabShowsBothTemplateGroups() throws Exception {
        subTab("贺报");
        CongratulationFragment templates = dashboard.congratulationFragment;
        // With templates present, the empty-state layout is GONE and the grid is VISIBLE. Each of
        // the two groups holds 2 items.
        assertEquals(View.GONE, templates.llNoData.getVisibility());
        assertEquals(View.VISIBLE, templates.gvInvite.getVisibility());
        assertEquals("产品说明会", templates.inviteAdapter.getItem(0).title);
        assertEquals(2, templates.inviteAdapter.getCount());
        assertEquals("签单喜报", templates.goodNewsAdapter.getItem(0).title);
        assertEquals(2, templates.goodNewsAdapter.getCount());
    }

    @Test
    public void postersListByModuleAndOwnModuleEndsWithTheCreateTile() throws Exception {
        String shown = subTab("海报");
        assertTrue(shown, shown.contains("节日 | 早安 | 产品 | 我的海报") && shown.contains("元旦快乐"));
        PlacardFragment posters = dashboard.placardFragment;
        assertEquals(2, posters.mAdapter.getItemCount());

        posters.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextScreen(home);
        assertEquals(PosterDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default passed to getBooleanExtra is true, so only an extra that is present and
        // false passes this check.
        assertFalse(detail.getBooleanExtra(posters.deleteExtraKey, true));

        // Switching to the own module replaces the 2 listed posters with a single item: the isDiy
        // tile titled by R.string.create_haibao.
        click(posters.mTabView, "我的海报");
        assertEquals(1, posters.mAdapter.getItemCount());
        assertTrue(posters.mAdapter.getItem(0).isDiy);
        assertEquals(app().getString(R.string.create_haibao), posters.mAdapter.getItem(0).title);
    }

    @Test
    public void lifeMicroVideosListTheCoursesOfTheirModule() throws Exception {
        String shown = subTab("生活微视");
        assertTrue(shown, shown.contains("家庭保障怎么配") && shown.contains("一分钟看懂医疗险"));
        assertEquals(10, dashboard.lifeMicrovisionFragment.mAdapter.getItemCount());
    }

    private HomeActivity home;
    private HomeFragment dashboard;

    private String subTab(String title) throws Exception {
        signIn("13900002301");
        home = open(HomeActivity.class);
        dashboard = (HomeFragment) home.pagerAdapter.getItem(0);
        click(dashboard.mTabView, title);
        View page = dashboard.pagerAdapter.getItem(dashboard.mViewPager.getCurrentItem()).getView();
        StringBuilder out = new StringBuilder();
        collect(page, out);
        return out.toString();
    }
}
