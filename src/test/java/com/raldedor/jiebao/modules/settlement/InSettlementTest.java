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
        assertTrue(texts(settlement), texts(settlement).contains("结算中 | 595 | 00 | 守护重疾险-张*明 | "));
        assertTrue(texts(settlement), texts(settlement).contains(" | 215.00 | 安康终身寿险-李*华 | "));
        assertTrue(texts(settlement), texts(settlement).endsWith(" | 380.00 | "));
    }
}
