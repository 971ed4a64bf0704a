/*
 * Holds the week statistics (practice) response in the same shape as the month version: a target
 * and an achieve Standard of five string counts, three text fields and an int check state. None of
 * these types implement Serializable.
 */
package com.raldedor.jiebao.kotlin.journal.week;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

/**
 * 日志--周计划练习
 */
public class WeekStatisticsDetailResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {
        public String id;
        public String msg;
        public Standard target;
        public Standard achieve;
        public String opinion_text;//意见评估
        public String improve_text;//提高训练
        public String harvest_text;//训练心得
        public int inspect_type;//检查状态
    }

    public class Standard {
        public String plan_num;
        public String policy_num;
        public String nterview_num;
        public String add_user;
        public String results;

    }
}
