/*
 * Response shape for the company and ranking lists: data holds the items in its list, and each
 * item is itself a Data with an id and a name.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyRankResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard, Serializable {
        public String id;
        public String name;
        public List<Data> list = new ArrayList<>();
    }
}
