/*
 * Checks the training search screen. search opens it from the hub's search box, and submit types a
 * keyword and fires the keyboard's search action. The tests look at the mixed results, the
 * per-kind more screen and a course row's view and comment counts. They also check the refusals
 * for blank and unmatched keywords.
 */
package com.raldedor.jiebao.modules.train.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.TrainFragments;
import com.raldedor.jiebao.modules.train.TrainTest;
import com.raldedor.jiebao.modules.train.search.more.SearchMoreActivity;

import org.junit.Test;

/** Searching news, courses, materials and exams, and all results of one kind. */
public class TrainSearchActivityTest extends TrainTest {

    private static TrainSearchActivity search() throws Exception {
        TrainFragments hub = hub();
        hub.rootView.findViewById(R.id.llSearchContent).performClick();
        return follow(hub.getActivity(), TrainSearchActivity.class).get();
    }

    private static void submit(TrainSearchActivity search, String keyword) throws Exception {
        search.mClearEditText.setText(keyword);
        // The keyword is submitted through onEditorAction with IME_ACTION_SEARCH, the action the
        // keyboard's search key sends.
        search.mClearEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void keywordFindsEachKindAndMoreShowsAllOfOneKind() throws Exception {
        signIn("13900002601");
        TrainSearchActivity search = search();
        submit(search, "重疾");
        String shown = rows(search.mList.getRefreshableView());
        // One keyword that matches a news, a course, a material and an exam title must bring a row
        // of each kind into the single results list.
        assertTrue(shown, shown.contains("重疾险的保障责任怎么看") && shown.contains("重疾险产品精讲")
                && shown.contains("重疾险条款") && shown.contains("重疾险知识测试"));

        submit(search, "险");
        // Tapping the news heading opens all news matching the keyword. The one-character keyword
        // matches broadly, so the more screen shows a full first page of 10.
        click(search.mList, "资讯");
        SearchMoreActivity more = follow(search, SearchMoreActivity.class).get();
        assertEquals(10, more.mAdapter.getCount());
        assertTrue(texts(more), texts(more).contains("重疾险的保障责任怎么看"));
    }

    @Test
    public void courseRowShowsItsViewsAndItsComments() throws Exception {
        signIn("13900002604");
        // One comment is posted on course 200 before the search, so its row reads 100 views and 1
        // comment.
        post("comment/add", "object_id", "200", "content", "讲得清楚");
        TrainSearchActivity search = search();
        submit(search, "重疾险产品精讲");
        String shown = rows(search.mList.getRefreshableView());
        assertTrue(shown, shown.contains("重疾险产品精讲 | 100 | 1 | "));
    }

    @Test
    public void blankKeywordIsRefusedWithATip() throws Exception {
        signIn("13900002602");
        TrainSearchActivity search = search();
        // A keyword of spaces alone counts as blank. The tip toast shows, hasSearched stays false
        // and no rows load.
        submit(search, "   ");
        assertEquals("请输入搜索内容", toastText());
        assertFalse(search.hasSearched);
        assertEquals(0, search.mAdapter.getCount());
    }

    @Test
    public void keywordMatchingNothingShowsTheNoResultsView() throws Exception {
        signIn("13900002603");
        TrainSearchActivity search = search();
        submit(search, "股票");
        assertTrue(search.hasSearched);
        // Unlike a blank keyword, an unmatched one is searched. hasSearched is true, and the
        // no-data view shows in place of rows.
        assertEquals(android.view.View.VISIBLE, search.llNoData.getVisibility());
        assertEquals(0, search.mAdapter.getCount());
    }
}
