/*
 * Checks the product picker that an H5 page opens through its JS bridge. A shareProduct message to
 * the page's bridge starts SelectProductActivity for a result. The picker's presenter loads rows
 * into its adapter, and rows are toggled by tapping their content view. The chosen product ids
 * return as an "ins" extra, and when the page receives it a share panel dialog appears. pick finds
 * a row by title in the adapter and clicks the view the adapter builds for it, so it depends on
 * the adapter being loaded first.
 */
package com.raldedor.jiebao.modules.selectproduct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Picking products for a shared article, as the page's script asks through the JS bridge. */
public class SelectProductTest extends AppTest {

    @Test
    public void pickedProductsComeBackToThePage() throws Exception {
        signIn("13700000151");
        H5Activity page = openPage();
        // The message names the action, its title and url, and a callback name; the page answers
        // by starting the picker for a result, which is read next.
        page.webView.jsBridge.todo("{\"action\":\"shareProduct\",\"args\":{\"title\":\"资讯\",\"url\":\"http://127.0.0.1/a\"},\"callback\":\"cb\"}");
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        SelectProductActivity select = open(SelectProductActivity.class, asked.intent);
        loaded(select.mPresenter);
        assertEquals(5, select.mAdapter.getCount());

        // Searching the keyword narrows five rows to four; loaded is awaited again because the
        // search reloads the adapter.
        select.mClearEditText.setText("险");
        select.mClearEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(select.mPresenter);
        assertEquals(4, select.mAdapter.getCount());
        pick(select, "守护重疾险");
        pick(select, "出行无忧意外险");
        click(select.getWindow().getDecorView(), "完成");

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        String ins = shadowOf(select).getResultIntent().getStringExtra("ins");
        // Either order of the two ids is accepted, because the test does not pin the order in
        // which picked ids are joined.
        assertTrue(ins, ins.equals("&ins=502,505") || ins.equals("&ins=505,502"));
        // receiveResult hands the picker's result to the page as the system would, and settle lets
        // the page open its share dialog.
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        settle();
        StringBuilder sharePanel = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sharePanel);
        assertTrue(sharePanel.toString().contains("微信 | 朋友圈"));
    }

    @Test
    public void atMostThreePicksAndNoneAsksBeforeSharingWithout() throws Exception {
        signIn("13700000152");
        SelectProductActivity select = open(SelectProductActivity.class, new Intent(app(), SelectProductActivity.class));
        // Tapping done with nothing picked must first ask for confirmation and leave the picker
        // open; only the dialog's share button finishes it, and then with no "ins" extra.
        click(select.getWindow().getDecorView(), "完成");
        android.view.View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(ask, "您未选择一款产品，确认现在分享资讯吗？") != null);
        assertFalse(select.isFinishing());
        click(ask, "分享");
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertFalse(shadowOf(select).getResultIntent() != null && shadowOf(select).getResultIntent().hasExtra("ins"));

        select = open(SelectProductActivity.class, new Intent(app(), SelectProductActivity.class));
        loaded(select.mPresenter);
        // The limit is three: the fourth pick is refused with a toast, and tapping a picked row
        // unpicks it. So after unpicking 守护重疾险 and picking 少儿教育金 again, three ids remain, with 504
        // among them and without 502.
        pick(select, "安康终身寿险");
        pick(select, "守护重疾险");
        pick(select, "百万医疗险");
        pick(select, "少儿教育金");
        assertEquals("最多只能选择三份哦！", ShadowToast.getTextOfLatestToast());
        pick(select, "守护重疾险");
        pick(select, "少儿教育金");
        click(select.getWindow().getDecorView(), "完成");
        String ins = shadowOf(select).getResultIntent().getStringExtra("ins");
        assertEquals(3, ins.split(",").length);
        assertTrue(ins, ins.contains("504") && !ins.contains("502"));
    }

    private static H5Activity openPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class);
        intent.putExtra(H5Activity.TITLE, "资讯");
        intent.putExtra(H5Activity.URL, backend.webHomePath() + "activity/newcomer");
        return open(H5Activity.class, intent);
    }

    private static void pick(SelectProductActivity select, String title) {
        for (int i = 0; i < select.mAdapter.getCount(); i++) {
            if (select.mAdapter.getItem(i).title.equals(title)) {
                // getView with no convertView and no parent builds a fresh row bound to item i, so
                // clicking its rlContent runs the listener the adapter attaches for that position.
                select.mAdapter.getView(i, null, null).findViewById(R.id.rlContent).performClick();
                return;
            }
        }
        // Failing here, rather than skipping, keeps a renamed product from passing the later count
        // checks.
        throw new AssertionError("no row shows " + title);
    }
}
