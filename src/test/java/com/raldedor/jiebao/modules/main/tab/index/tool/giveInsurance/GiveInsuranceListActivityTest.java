/*
 * Opens the free insurance list and waits until the last product's name has rendered. It then
 * reads the screen's texts to check each product's fields in the order they appear, and that a
 * product with no limit shows no count rather than a zero count.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Free-gift insurance: each product with its limited count; an unlimited one shows none. */
@Config(qualifiers = "w400dp-h2400dp")
public class GiveInsuranceListActivityTest extends AppTest {

    @Test
    public void listsTheGiftsWithTheirLimits() throws Exception {
        signIn("13900002901");
        GiveInsuranceListActivity list = open(GiveInsuranceListActivity.class);
        waitUntil(() -> texts(list).contains("免费交通险"));
        String shown = texts(list);
        assertTrue(shown, shown.contains("限量100份 | 赠送30天意外保障 | 免费意外险"));
        assertTrue(shown, shown.contains("乘坐公共交通保障 | 免费交通险 | 限量50份"));
        assertFalse(shown, shown.contains("限量0份"));
    }
}
