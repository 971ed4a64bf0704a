/*
 * Account profile data with public fields, filled from response data and read directly by callers.
 * Two fields, agent and idcard, nest further AccountEntity values, and recommended products use
 * the inner Product type. updateAccountInfo merges an edited profile into an existing instance
 * field by field, and getMoney converts the integer balance into a decimal amount.
 */
package com.app.api.user.entity;

import com.elrinex.utils.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class AccountEntity implements NoProguard {

    public String text;
    public String id_card;
    public String nick_name;
    public String self_sign;
    public String desc;
    public String avatar;
    public String key;
    public String invite_url;
    public String share_url;
    public String qrcode;
    /**
     * Held as an integer in hundredths, so a value of 1999 makes getMoney return 19.99.
     */
    public int money;
    public int sex;
    public int status;
    public String province;
    public String city;
    public String county;
    public String address;
    public String member_name;

    public String company_city;
    public String company_region;
    public String company_address;
    public String company;//公司

    public String total_amount;//总收入

    public int auth_status;

    public String team_url;
    public int customers;
    public int friend_count;
    public int friend_status;
    public int team_leader;
    public int count;

    public String miens;
    public byte from;
    public byte has_password;
    public byte has_pay_password;
    public String pwd;

    public String mail;
    public String mobile;
    public int member_type;//角色ID
    public String user_type;//角色

    /**
     * Nested accounts of the same type, so a profile can carry further full profiles inside it.
     */
    public AccountEntity agent;
    public AccountEntity idcard;
    public String rec_products;
    public String serve_clients;
    public String member_position;//职位
    public String join_at ;//入会时间
    public String policies_success_num;//成功保单
    public int is_friend;

    public String company_province;

    /**
     * Both lists start empty rather than null, so they can be iterated before any data is filled
     * in.
     */
    public List<String> mien = new ArrayList<>();
    public List<Product> rec_product = new ArrayList<>();

    /**
     * Non-static inner class, so every Product instance belongs to an enclosing AccountEntity.
     */
    public class Product implements NoProguard {

        public String market_id;
        public String id;
        public String list_img;
    }

    public String mienStr;
    public String posterCode;

    public double getMoney()
    {
        //money是按分返回，除以100，变成元
        return money / 100.0;
    }

    /**
     * Copies only nine profile fields from entity; money, status, lists and every other field keep
     * their current values. A null entity throws NullPointerException.
     */
    public void updateAccountInfo(AccountEntity entity)
    {
        nick_name = entity.nick_name;
        self_sign = entity.self_sign;
        avatar = entity.avatar;
        company = entity.company;
        member_position = entity.member_position;
        province = entity.province;
        city = entity.city;
        sex = entity.sex;
        county = entity.county;
    }
}
