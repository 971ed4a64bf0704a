/*
 * Uses one recursive Data type for both levels of the detail response. The top-level data holds
 * groups in list, each group has a title, a total and its own list of entries, and each entry
 * fills key and val.
 */
package com.raldedor.jiebao.modules.commission.detail;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommissionDetailResult extends ZJBaseResult {



    public Data data;
    public static class Data implements NoProguard,Serializable {
        public String title ;
        public String total ;
        /**
         * The list starts empty, so an object built without one still has an empty list rather
         * than null.
         */
        public List<Data> list = new ArrayList<>();

        public String val  ;
        public String key  ;

    }

}
