/*
 * Describes the JSON body of a report response: a Data object holding a Total with the string
 * fields ysjb and cbjb, plus a detail_url string.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class ReportDataResult extends ZJBaseResult {
    public Data data;

    public class Total implements NoProguard, Serializable {
        public String ysjb;
        public String cbjb;
    }

    public class Data implements NoProguard,Serializable {
        public Total total;
        public String detail_url;
    }

}
