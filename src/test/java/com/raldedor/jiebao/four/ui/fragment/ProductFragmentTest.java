package com.raldedor.jiebao.four.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.backend.Rows;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The products tab: category tabs, the insurer filter dialog, opening a product. */
@Config(qualifiers = "w400dp-h2400dp")
public class ProductFragmentTest extends AppTest {

    @Test
    public void categoryAndInsurerNarrowTheListAndAllClearsTheInsurer() throws Exception {
        Account.Data user = signIn("13900002401");
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "产品");
        ProductFragment products = (ProductFragment) home.pagerAdapter.getItem(1);

        click(products.mTabView, "健康险");
        assertEquals(2, products.productAdapter.getItemCount());

        products.tv_hoji.performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "平安人寿");
        click(dialog, "确定");
        assertEquals("平安人寿", products.tv_hoji.getText().toString());
        assertEquals(1, products.productAdapter.getItemCount());
        assertEquals("守护重疾险", products.productAdapter.getItem(0).title);

        Thread.sleep(1100); // taps within a second are ignored
        products.productList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextScreen(home);
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/web/product/502?id=502&mid=" + user.mid));

        products.tv_hoji.performClick();
        settle();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(dialog, "全部");
        click(dialog, "确定");
        assertEquals("保司", products.tv_hoji.getText().toString());
        assertEquals(2, products.productAdapter.getItemCount());
    }

    @Test
    public void productTheUserMayNotSellIsNotOpened() throws Exception {
        signIn("13900002402");
        Rows.byId(backend.store.table("products"), "503").addProperty("saleFlag", 2);
        HomeActivity home = open(HomeActivity.class);
        click(home.navigationView, "产品");
        ProductFragment products = (ProductFragment) home.pagerAdapter.getItem(1);
        click(products.mTabView, "健康险");
        assertEquals("百万医疗险", products.productAdapter.getItem(1).title);

        products.productList.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("您没有该产品的销售权限", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(home));
    }
}
