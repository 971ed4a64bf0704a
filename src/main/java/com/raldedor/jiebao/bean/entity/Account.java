/*
 * Models an account response: the fields inherited from ZJBaseResult plus a Data payload of member
 * profile, company and team fields. Every class here is Serializable and marked NoProguard. The
 * Agent status type is reused for four nested objects of Data.
 */
package com.raldedor.jiebao.bean.entity;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Account extends ZJBaseResult implements NoProguard, Serializable {
    public Account.Data data;

    public static class Data implements NoProguard, Serializable {
        public String service_tel;
        public String member_name;
        public String member_type;
        public String key;
        public String join_at;
        public String level;
        public String user_id;
        /**
         * The password is transient, so Java serialization skips it and it reads back as null
         * after deserializing.
         */
        public transient String pwd;
        public String id_card;
        public String mid;
        public String member_position;
        public String personal_light;
        public String mobile;
        public String personal_declar;
        public String institutions;
        public String good_at;
        public int service_year;
        public String miens;
        public int sex;
        public String wechat_number;
        public int team_leader;
        public String team_name;
        public String team_url;
        public int employee_fixed_year;
        public String company_code;
        public int user_type;
        public String share_url;
        public int friend_count;
        public String qr_code;
        public String avatar;
        /**
         * agent, card, idcard and pic all use the Agent shape of msg, status, code and text.
         */
        public Agent agent;
        public Agent card;
        public Agent idcard;
        public Agent pic;
        public int is_team_leader;
        public String self_sign;
        /**
         * Starts as an empty list rather than null, so a fresh Data can be iterated at once.
         */
        public List<String> mien = new ArrayList();
        public String company_address;
        public String county;
        public int auth_status;
        public String company;
        public String work_no;
        public String city;
        public String member_positions;
        public String nick_name;
        public String companys;
        public int has_password;
        public String company_province;
        public String company_region;
        public int has_pay_password;
        public int friend_status;
        public String company_city;
        public String province;
        public String invite_url;
        public String email;
        public boolean hasBranch;
        public boolean isSelect;

        /**
         * Agent is a non-static inner class. Each instance keeps a reference to its enclosing
         * Data, so one can only be created through a Data, and serializing it writes that Data
         * too.
         */
        public class Agent implements NoProguard, Serializable {
            public String msg;
            public int status;
            public String code;
            public String text;

            public Agent() {
            }
        }
    }
}
