/*
 * Holds the team ranking response. data wraps the ranked list, and each list entry reuses Data for
 * its company, title, premium and rank strings.
 */
package com.raldedor.jiebao.modules.rankings.ins_team_rank;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsTeamRankResult extends ZJBaseResult {
    public Data data;

    public static class Data implements NoProguard, Serializable {

        public List<Data> list = new ArrayList<>();
        public String corporation;
        public String title;
        public String standard_premium;
        /**
         * Starts at "0", which the adapter treats as a plain rank rather than a podium rank.
         */
        public String location_number = "0";
    }
}
