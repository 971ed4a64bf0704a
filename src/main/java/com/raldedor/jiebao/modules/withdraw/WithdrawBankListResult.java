/*
 * Parsed card-list response: data.list holds the user's cards, which showBankList reads for the
 * bank name, logo and card number and copies into the detail screen.
 */
package com.raldedor.jiebao.modules.withdraw;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class WithdrawBankListResult extends ZJBaseResult {
    public Data data;

    public static class Data implements NoProguard {
        public List<Item> list;
    }

    public static class Item implements NoProguard {
        public int id;
        public String bank_logo, bank_name, card_type, back_image, card_num, card_quota;
    }
}
