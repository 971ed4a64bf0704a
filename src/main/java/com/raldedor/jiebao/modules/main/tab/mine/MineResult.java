/*
 * Response model for the mine tab: it adds a data block to ZJBaseResult, and that block stores
 * every count and amount as a String.
 */
package com.raldedor.jiebao.modules.main.tab.mine;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class MineResult extends ZJBaseResult {

    public class Data implements NoProguard, Serializable {
        public String unread_num;//未读消息数
        public String balance;//余额
        public String month_income;//本月收入
        public String commission;//预计佣金
        public String settlement;//结算数据
    }

    public Data data;//主要数据
}
