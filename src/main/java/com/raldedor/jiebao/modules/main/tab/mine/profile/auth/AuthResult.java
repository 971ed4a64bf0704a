/*
 * Response model for the verification status. Its data is a Data item whose pic, idcard and card
 * fields are Data items themselves.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseResult;

import java.io.Serializable;

public class AuthResult extends ZJBaseResult implements Serializable {


    public Data data;

    /**
     * The same class serves the top level and each nested item. AuthActivity reads status,
     * statusText and code from the idcard item, and status from the pic item.
     */
    public static class Data implements NoProguard, Serializable {
        public int status;
        public Data pic;
        public Data idcard;
        public Data card;
        public String statusText;
        public String msg;
        public String code;
        public String realname;
        public String company;
        public String zhiye_no;
        public int is_exsit;
        public String idcard_back_img;
        public String idcard_front_img;
        public String reject_reason;

    }

}
