/*
 * Checks the training news list reached from the hub. The first page holds 10 items, each pull-up
 * appends the next page and a pull-down resets to the first page. An item then opens its article
 * in the web screen.
 */
package com.raldedor.jiebao.modules.train.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.TrainFragments;
import com.raldedor.jiebao.modules.train.TrainTest;
import com.raldedor.jiebao.html.H5Activity;

import org.junit.Test;

/** Training news: paged list, pull to refresh, open an item. */
public class InformationActivityTest extends TrainTest {

    @Test
    public void newsListPagesRefreshesAndOpensAnItem() throws Exception {
        signIn("13900002201");
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.Fragment_train_zixun_more_rl).performClick();
        InformationActivity news = follow(hub.getActivity(), InformationActivity.class).get();
        assertTrue(texts(news), texts(news).contains("重疾险的保障责任怎么看"));
        assertEquals(10, news.mAdapter.getCount());

        // Pages are 10 items long and the backend holds 25 items. Pulling up twice gives 10, then
        // 20, then the last 5 for 25, and a pull-down reloads only the first page, back to 10.
        news.onPullUpToRefresh(news.mList);
        settle();
        assertEquals(20, news.mAdapter.getCount());
        news.onPullUpToRefresh(news.mList);
        settle();
        assertEquals(25, news.mAdapter.getCount());

        news.onPullDownToRefresh(news.mList);
        settle();
        assertEquals(10, news.mAdapter.getCount());

        click(news.getWindow().getDecorView(), "年金险与增额寿的区别");
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // The clicked item's article address must be among the web screen's extras.
        assertTrue(page.getExtras().toString(), page.getExtras().toString().contains(backend.baseUrl() + "web/article-2"));
    }
}
