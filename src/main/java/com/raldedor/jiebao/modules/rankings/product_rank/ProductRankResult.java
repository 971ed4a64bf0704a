/*
 * Response model for the product ranking, with one nested Data type used at two levels. As the
 * activity and adapter read it, the root's list holds categories named by category, and each
 * category's proRanking holds products with title, number and location_number.
 */
package com.raldedor.jiebao.modules.rankings.product_rank;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductRankResult extends ZJBaseResult {
    public Data data;

    public static class Data implements NoProguard, Serializable {

        public String title;

        public String number;

        public String riskcode;

        //排名
        public String location_number = "0";
        //分类
        public String category;

        public List<Data> list = new ArrayList<>();

        public List<Data> proRanking = new ArrayList<>();
    }
}
