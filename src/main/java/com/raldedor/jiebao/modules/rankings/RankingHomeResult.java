/*
 * Response for the ranking hub: a Data block with the user's premium and commission ranking text,
 * shown as received when non-empty.
 */
package com.raldedor.jiebao.modules.rankings;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class RankingHomeResult extends ZJBaseResult {
    public Data data;

    public static class Data implements NoProguard, Serializable {
        public String myPremiumList;
        public String myCommissionList;
    }
}
