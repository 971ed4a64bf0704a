/*
 * Response body for the user card list request: data holds a list of card items, each with an id
 * and display strings such as bank name, logo and card number, of which ForwardPresenter uses only
 * the first.
 */
package com.raldedor.jiebao.modules.withdraw.forward;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class ForwardBankCardResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public int id;
        public String card_type;
        public String card_quota;
        public String bank_image;
        public String bank_logo;
        public String bank_name;
        public String card_num;
    }

}
