/*
 * Opens the second home tab as ProductFragment and narrows its list through category tabs, the
 * insurer and category dialogs, and the search box, checking adapter count and titles after each
 * step. Dialogs are taken from ShadowDialog.getLatestDialog after settle and driven by clicking
 * their texts. A product row opens a web page whose url carries the product id and the user's mid.
 * If that product's saleFlag was set to 2 in the backend, a toast shows and nothing starts
 * instead. With no company in the saved user, or signed out, all 5 products show.
 */
package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The products tab: category tabs, the 类别 and insurer filter dialogs, the search icon, opening a product. */
@Config(qualifiers = "w400dp-h2400dp")
public class ProductFragmentTest extends AppTest {

    @Test
    public void categoryAndInsurerNarrowTheListAndAllClearsTheInsurer() throws Exception {
        Account.Data user = signIn("13900002401");
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "产品");
        ProductFragment products = (ProductFragment) home.pagerAdapter.getItem(1);

        click(products.mTabView, "健康险");
        // The 健康险 category holds 2 of the 5 products, and the insurer filter below works within
        // it.
        assertEquals(2, products.productAdapter.getItemCount());

        products.tv_hoji.performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "平安人寿");
        click(dialog, "确定");
        assertEquals("平安人寿", products.tv_hoji.getText().toString());
        // Picking one insurer keeps the category, so of the 2 health products 1 is left.
        assertEquals(1, products.productAdapter.getItemCount());
        assertEquals("守护重疾险", products.productAdapter.getItem(0).title);

        Thread.sleep(1100); // taps within a second are ignored
        products.productList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextScreen(home);
        // For product 502 the url ends in /web/product/502?id=502&mid= plus the user's mid, so the
        // id appears both in the path and in the query.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/web/product/502?id=502&mid=" + user.mid));

        products.tv_hoji.performClick();
        settle();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "全部");
        click(dialog, "确定");
        // 全部 clears the insurer: the label falls back to 保司 and the list returns to the 2 products
        // of the category still chosen.
        assertEquals("保司", products.tv_hoji.getText().toString());
        assertEquals(2, products.productAdapter.getItemCount());
    }

    @Test
    public void productTheUserMayNotSellIsNotOpened() throws Exception {
        signIn("13900002402");
        // saleFlag is changed in the backend row before the screen opens, so the list the screen
        // loads already carries it.
        Rows.byId(backend.store.table("products"), "503").addProperty("saleFlag", 2);
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "产品");
        ProductFragment products = (ProductFragment) home.pagerAdapter.getItem(1);
        products.searchEdit.setText("百万");
        Thread.sleep(1100); // taps within a second are ignored
        long t = SystemClock.uptimeMillis(); // a tap on the box's search icon, at its end
        // x is 5 px in from the right edge and y is half the height, so the down and up events
        // both land on the icon at the box's end and together form a tap.
        float x = products.searchEdit.getWidth() - 5, y = products.searchEdit.getHeight() / 2f;
        products.searchEdit.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        products.searchEdit.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(1, products.productAdapter.getItemCount());
        assertEquals("百万医疗险", products.productAdapter.getItem(0).title);

        products.productList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("您没有该产品的销售权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(home));
    }

    @Test
    public void userWithoutACompanyGetsTheWholeList() throws Exception {
        Account.Data user = signIn("13900002403");
        // Clearing company and saving the user before HomeActivity opens makes the company label
        // read 全部 and leaves all 5 products listed.
        user.company = null;
        AccountManager.getInstance().saveUser(user);
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "产品");
        ProductFragment products = (ProductFragment) home.pagerAdapter.getItem(1);
        assertEquals("全部", products.tv_subsidiary_company.getText().toString());
        assertEquals(5, products.productAdapter.getItemCount());
    }

    @Test
    public void categoryChoiceNarrowsTheList() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "产品");
        ProductFragment products = (ProductFragment) home.pagerAdapter.getItem(1);
        assertEquals(5, products.productAdapter.getItemCount());

        products.tv_category.performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "一年期");
        click(dialog, "确定");
        assertEquals("一年期", products.tv_category.getText().toString());
        assertEquals(2, products.productAdapter.getItemCount());
        assertEquals("百万医疗险", products.productAdapter.getItem(0).title);
    }
}
