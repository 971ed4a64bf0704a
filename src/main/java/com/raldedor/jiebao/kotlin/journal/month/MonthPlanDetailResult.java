/*
 * Describes the month plan detail response in the journal. Data holds the plan id, the month's
 * policy count, added-user count and results as strings, a list of per-week breakdowns and a list
 * of plain content lines. Field names are the snake_case keys themselves, so renaming a field
 * changes which key it reads.
 */
package com.raldedor.jiebao.kotlin.journal.month;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * 日志--月计划详情
 */
public class MonthPlanDetailResult extends ZJBaseResult implements Serializable {

    public static final long serialVersionUID = -8899988985919947060L;

    public Data data;

    public class Data implements NoProguard, Serializable {

        public static final long serialVersionUID = -6374291937394939270L;

        public String id;
        public String policy_num;
        public String add_user;
        public List<Week> week_data;
        public List<String> content;
        public String results;
    }

    public class Week implements NoProguard, Serializable {

        public static final long serialVersionUID = -4019015171782548704L;

        public String policy_num;
        public String add_user;
        /**
         * Week number kept as an int, the only numeric field in a Week.
         */
        public int weeks;
        public String results;
    }

    public class Item implements NoProguard,Serializable {


        public static final long serialVersionUID = -7802479505189882300L;
        public String text;//内容
    }
}
