/*
 * Carries one selected contact's name, mobile number and initial, sent as JSON in the import
 * request.
 */
package com.raldedor.jiebao.modules.customer.phone;

import com.elrinex.utils.NoProguard;

public class PhoneContactParam implements NoProguard{
    /**
     * 联系人名字
     */
    public String name;
    /**
     * 手机号
     */
    public String mobile;
    /**
     * 联系人名字首字母
     */
    public String initial;
}
