/*
 * Opens the two Kotlin test screens as a signed-in user. On the list screen, titled by its title
 * extra, the free accident product must show. Clicking it must start H5Activity with a
 * give-product URL, and the chart screen must open and stay open with its content view in place.
 */
package com.raldedor.jiebao.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.raldedor.jiebao.AppTest;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import org.junit.Test;

/** The two Kotlin test screens: the give-insurance list copy loads and opens a product; the chart screen shows. */
public class TestScreensTest extends AppTest {

    @Test
    public void giveListCopyOpensAProductAndTheChartScreenShows() throws Exception {
        signIn("13800009951");
        TestKotlinActivity list = open(TestKotlinActivity.class, new Intent(app(), TestKotlinActivity.class).putExtra("title", "赠险"));
        // The shown texts are passed as the failure message, so a miss prints what the screen did
        // show.
        assertTrue(texts(list), texts(list).contains("免费意外险"));
        click(list.getWindow().getDecorView(), "免费意外险");
        Intent product = shadowOf(list).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), product.getComponent().getClassName());
        // Only the URL's tail is checked, the give path and its gid query, so the host part may be
        // anything.
        assertTrue(product.getStringExtra(H5Activity.URL), product.getStringExtra(H5Activity.URL).endsWith("/web/give-0?gid=7000"));

        TestChartViewKotlinActivity chart = open(TestChartViewKotlinActivity.class);
        assertFalse(chart.isFinishing());
        assertNotNull(chart.findViewById(android.R.id.content));
    }
}
