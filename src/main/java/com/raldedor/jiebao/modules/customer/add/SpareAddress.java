/*
 * One extra address entry of three strings, kept serializable. isNotEmpty is true as soon as any
 * one of province, address or postcode is non-empty.
 */
package com.raldedor.jiebao.modules.customer.add;

import android.text.TextUtils;

import com.elrinex.utils.NoProguard;

import java.io.Serializable;

public class SpareAddress implements NoProguard, Serializable {
    public static final long serialVersionUID = -8851503588609894006L;

    public String address;
    public String postcode;
    public String province;

    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(province) || !TextUtils.isEmpty(address) || !TextUtils.isEmpty(postcode);
    }
}
