/*
 * Serializable detail record for one customer, filled from JSON. SerializedName maps the
 * snake_case keys onto the camelCase fields. getSex turns the numeric sex code into its label, and
 * isSignCustomer tests whether the group is 3.
 */
package com.raldedor.jiebao.modules.customer.detail;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.modules.customer.add.SpareAddress;

import java.io.Serializable;
import java.util.List;

public class CustomerDetailData implements NoProguard, Serializable {

    public static final long serialVersionUID = -3993470695130626036L;

    public long id;
    public int group;
    public String name;
    public String mobile;
    public String img;
    public int age;
    public int sex;
    public String source;
    public String card_type;
    public String id_card;
    public String email;
    public String province;
    public String address;
    public String remarks;
    public String create_at;

    @SerializedName("card_start")
    public String cardStart;
    @SerializedName("card_end")
    public String cardEnd;
    public String marry;
    @SerializedName("is_soc_sec")
    public String isSocSec;
    @SerializedName("spare_address")
    public List<SpareAddress> spareAddress;
    public String postcode;
    @SerializedName("spare_mobile")
    public List<String> spareMobile;
    public String birthday;//出生日期

    /**
     * 1 gives "男", 2 gives "女", and any other value gives "". showDetail treats the empty string
     * as an unknown sex.
     */
    public String getSex() {
        String name = "";
        switch (this.sex) {
            case 1:
                name = "男";
                break;
            case 2:
                name = "女";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * Group 3 marks a signed customer. The detail screen then hides the group arrow and blocks the
     * group dialog.
     */
    public boolean isSignCustomer() {
        return group==3;
    }

    public String useMobile;
    public String useAddress;
    public String useProvince;
    public String usePostCode;

}
