/*
 * Holds one row of the contact list, either a section title or a contact, and tests contacts
 * against a search keyword.
 */
package com.raldedor.jiebao.modules.customer.phone;

import android.text.TextUtils;

public class PhoneContactData {

    public static final int TYPE_TITLE = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * 联系人名称对应的拼音
     */
    public String pinyinName;
    /**
     * 联系人名称
     */
    public String name;
    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 联系人姓名首字母
     */
    public String initial;
    /**
     * 标记是否是首字母
     */
    public int itemType;
    public int position;
    public boolean isSelect;

    /**
     * 联系人数据是否匹配关键词
     */
    public boolean matchesKeyword(String constraint) {
        // Title rows never match. Each non-empty field is lower-cased and checked for the
        // lower-cased keyword as a substring, in the order name, mobile, initial, pinyinName, and
        // the first hit wins; for example name "Zhang" matches "ZH". constraint must not be null
        // once any field is non-empty.
        if (itemType == TYPE_TITLE) {
            return false;
        }
        if (!TextUtils.isEmpty(name) && name.toLowerCase().contains(constraint.toLowerCase())) {
            return true;
        }
        if (!TextUtils.isEmpty(mobile) && mobile.toLowerCase().contains(constraint.toLowerCase())) {
            return true;
        }
        if (!TextUtils.isEmpty(initial) && initial.toLowerCase().contains(constraint.toLowerCase())) {
            return true;
        }
        if (!TextUtils.isEmpty(pinyinName) && pinyinName.toLowerCase().contains(constraint.toLowerCase())) {
            return true;
        }
        return false;
    }
}
