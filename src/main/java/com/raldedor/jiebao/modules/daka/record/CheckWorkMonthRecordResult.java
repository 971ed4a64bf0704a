/*
 * Holds a month's clock-in days: data.list is a list of date strings, which the record screen uses
 * as keys when marking its calendar.
 */
package com.raldedor.jiebao.modules.daka.record;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

/**
 * 打卡的日期列表集合
 */

public class CheckWorkMonthRecordResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {
        public List<String> list;
    }
}
