/*
 * Models the month statistics (practice) response. Data pairs a target Standard with an achieve
 * Standard built from the same five string counts, so each planned figure can be compared field by
 * field with the achieved one. Data also carries three free-text evaluation fields and an int
 * review state.
 */
package com.raldedor.jiebao.kotlin.journal.month;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

/**
 * 日志--月计划练习
 */
public class MonthStatisticsDetailResult extends ZJBaseResult implements Serializable {

    public static final long serialVersionUID = -3211119999301350157L;

    public Data data;

    public class Standard implements NoProguard, Serializable {

        public static final long serialVersionUID = 5996279864743084687L;

        public String plan_num;
        public String policy_num;
        public String nterview_num;
        public String add_user;
        public String results;
    }

    public class Data implements NoProguard, Serializable {

        public static final long serialVersionUID = -2998995015675759327L;

        public String id;
        public String msg;
        public Standard target;
        public Standard achieve;
        public String opinion_text;//意见评估
        public String improve_text;//提高训练
        public String harvest_text;//训练心得
        /**
         * Sent as an int, unlike the string figures above.
         */
        public int inspect_type;//审核状态
    }
}
