package com.raldedor.jiebao.modules.settlement;

import static org.junit.Assert.assertTrue;

import com.raldedor.jiebao.AppTest;

import org.junit.Test;

/** Amounts still in settlement, from the stand-in's seed settlement entries. */
public class InSettlementTest extends AppTest {

    @Test
    public void showsEachAmountInSettlementUnderTheirTotal() throws Exception {
        signIn("13700000051");
        InSettlementActivity settlement = open(InSettlementActivity.class);
        String shown = texts(settlement);
        assertTrue(shown, shown.contains("结算中 | 595 | 00 | "));
        // the seed's two entries, newest first, so their order depends on today's date
        assertTrue(shown, shown.matches("(?s).* \\| 守护重疾险-张\\*明 \\| [-0-9]+ \\| 215\\.00 \\| .*"));
        assertTrue(shown, shown.matches("(?s).* \\| 安康终身寿险-李\\*华 \\| [-0-9]+ \\| 380\\.00 \\| .*"));
    }
}
