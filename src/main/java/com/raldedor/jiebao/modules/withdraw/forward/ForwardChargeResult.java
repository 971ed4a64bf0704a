/*
 * Response body for the service charge request, carrying the withdrawal fee and the personal tax
 * as strings for the view to display.
 */
package com.raldedor.jiebao.modules.withdraw.forward;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

public class ForwardChargeResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {
        // 提现手续费
        public String service_money;
        // 个税
        public String tax;
    }
}
