/*
 * Shape of the day-record reply: data holds a list of items, each carrying clock time, description
 * and address as plain strings.
 */
package com.raldedor.jiebao.modules.daka.record;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

public class CheckWorkRecordResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard {
        public List<Item> list;
    }

    public class Item implements NoProguard{
        public String clockAt;
        public String desc;
        public String address;
    }
}
