/*
 * Withdraw info response; showBalance parses the balance string and splits it for display.
 */
package com.raldedor.jiebao.modules.withdraw;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

public class WithdrawResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {
        public String balance;
    }
}
