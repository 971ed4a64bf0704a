/*
 * Holds the parsed response for one day's journal detail. The outer result carries a single Data
 * payload that groups the day's entry figures (DayData), a week summary (WeekData) and the
 * author's name and avatar (UserInfo), together with a status, a message and a time string. Every
 * figure is kept as a string, so turning figures into numbers is left to whoever reads these
 * objects.
 */
package com.raldedor.jiebao.kotlin.journal.day;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

/**
 * 日志--日详情请求结果包装类
 */
public class DayDetailResult extends ZJBaseResult implements Serializable{

    /**
     * Explicit version id that is checked when a serialized copy is read back; changing it makes
     * earlier serialized copies fail to load.
     */
    public static final long serialVersionUID = 224611680598697611L;
    public Data data;

    /**
     * Non-static inner class, so each instance keeps a hidden reference to the enclosing result,
     * and Java serialization writes that reference out along with it.
     */
    public class Data implements NoProguard,Serializable {

        public static final long serialVersionUID = 2821219020343186758L;
        public DayData dayData;
        public int status;
        public String msg;
        public String time;
        public WeekData weekData;
        public UserInfo user;

    }

    public class WeekData implements NoProguard,Serializable {

        public static final long serialVersionUID = 615895138883167518L;
        public String results;
        @SerializedName("add_user")
        public String addUser;
        @SerializedName("policy_num")
        public String policyNum;
    }

    public class DayData implements NoProguard,Serializable {

        public static final long serialVersionUID = 5392242158158489610L;
        public String novice;//新人
        public String facilitate;//帮扶
        public String explain;//解释
        public String referral;//转介
        @SerializedName("expect_num")
        public String expectNum;//预计保全单数(未签约原因)
        @SerializedName("reality_num")
        public String realityNum;//实际保全人数(未签约原因)
        @SerializedName("life_results")
        public String lifeResults;//寿险业绩(签约结果)
        @SerializedName("add_members")
        public String addMembers;//增员数量(签约结果)
        /**
         * The JSON key is matched exactly, spelling included, so the key in this annotation must
         * stay identical to the response key or the field stays null.
         */
        @SerializedName("carryout_nterview")
        public String carryoutNterview;//"寿险面谈(计划执行)"
        @SerializedName("carryout_invite")
        public String carryoutInvite;//"邀约(计划执行)"
        @SerializedName("mount_guard")
        public String mountGuard;//参加标准件(计划执行)
        @SerializedName("insurance_plan")
        public String insurancePlan;//寿险方案(计划执行)
        @SerializedName("adduser_nterview")
        public String adduserNterview;//"寿险面谈(增员)"
        @SerializedName("adduser_invite")
        public String adduserInvite;//"邀约(增员)"
        @SerializedName("family_policy")
        public String familyPolicy; //"保障完备的家庭保单"
    }

    public class UserInfo implements NoProguard,Serializable {

        public static final long serialVersionUID = 6986588213906407058L;
        public String avatar;
        public String name;

    }
}
