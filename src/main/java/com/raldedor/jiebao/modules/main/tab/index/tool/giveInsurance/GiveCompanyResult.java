/*
 * Response type extending ZJBaseResult with a single Data payload that holds a company's id, name
 * and today_remaining, all as strings; Data is Serializable.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class GiveCompanyResult extends ZJBaseResult {
    public Data data;

    public class Data implements NoProguard, Serializable{
       public String today_remaining;
       public String name;
       public String id;
    }
}
