/*
 * Models the team home response, where Data combines check information, achievement figures and
 * the current user's profile. Achievement holds one AchievmentItem each for day, month and year.
 * CheckInfo holds one CheckInfoItem each for maintain and promotion, and its data is a list of
 * string rows. Where a Java name differs from its JSON key, a SerializedName annotation supplies
 * the key.
 */
package com.raldedor.jiebao.kotlin.team;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.util.List;

/**
 * 团队--首页请求结果包装类
 */
public class TeamHomeResult extends ZJBaseResult {

    public Data data;

    public class Data implements NoProguard {
        public CheckInfo checked;
        public Achievement achievement;
        @SerializedName("user_info")
        public UserInfo userInfo;
    }

    public class UserInfo implements NoProguard {
        public String name;
        @SerializedName("position_type")
        public int positiontype;
        public String invite;
        @SerializedName("work_no")
        public String workNo;
        public String position;
        public String img;
        @SerializedName("sign_date")
        public String signDate;
    }

    public class Achievement implements NoProguard {
        public AchievmentItem day;
        public AchievmentItem month;
        public AchievmentItem year;

    }

    public class AchievmentItem implements NoProguard {
        /**
         * The fields have pinyin names but are bound to the English keys shown, so the
         * annotations, not the names, decide which value lands in which field.
         */
        @SerializedName("active_manpower")
        public String huodongrenli; //活动人力
        @SerializedName("manpower")
        public String dangqianrenli;//当前人力
        @SerializedName("estimate_standard_premium")
        public String yujibiaobao; //预估标准保费
        @SerializedName("reality_standard_premium")
        public String shijibiaobao;//实际业绩
    }

    public class CheckInfo implements NoProguard {
        public CheckInfoItem maintain;
        public CheckInfoItem promotion;

    }

    public class CheckInfoItem implements NoProguard {
        @SerializedName("check_period")
        public String checkPeriod;
        /**
         * Each inner list is one row of string cells; nothing here checks row length.
         */
        public List<List<String>> data;
    }
}
