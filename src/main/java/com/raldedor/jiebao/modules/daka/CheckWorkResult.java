/*
 * Holds the server's reply to a clock-in submission: data carries the recorded address, the clock
 * time and the description.
 */
package com.raldedor.jiebao.modules.daka;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

/**
 * function: 提交打卡结果
 */

public class CheckWorkResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {

        public String address;
        public String clockTime;
        public String desc;
    }
}
