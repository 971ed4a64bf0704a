/*
 * Response model for the commission ranking, in which Data serves both as the response body and as
 * one person's ranking entry.
 */
package com.raldedor.jiebao.modules.rankings.commission_rank;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommissionRankResult extends ZJBaseResult {

    public Data data;

    public static class Data implements NoProguard, Serializable {
        public String corporation;
        public String img; // 头像
        public String name; // 姓名

        public String standard_premium;
        public String commission; // 佣金
        public String work_number;
        public String title; // 公司名

        /**
         * Defaults to "0", which the adapter shows as a plain number.
         */
        public String location_number = "0"; // 排名

        /**
         * myList holds the current user's entry and topList the ranked entries; topList starts as
         * an empty list rather than null.
         */
        public Data myList;
        public List<Data> topList = new ArrayList<>();
    }
}
