/*
 * Holds the broker application fields. Data is both the reply's payload type and the form object
 * the activity fills and the presenter sends as request parameters.
 */
package com.raldedor.jiebao.modules.main.tab.mine.apply;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class BrokerApplyResult extends ZJBaseResult implements NoProguard, Serializable {
    public Data data;

    public static class Data implements NoProguard, Serializable {
        public String name;
        public String id_card;
        public String province;
        public String city;
        public String area;
    }
}
