/*
 * Collects phone contacts into sections keyed by initial, then flattens them into one sorted list
 * for display. addContact records a key the first time it appears and appends the contact to that
 * key's group. build then sorts the keys with "#" last, writes a title row before each group into
 * customers, and records where each group starts and the total contact count. build is meant to
 * run once after all adds, since a second call appends every row again and adds to contactCount
 * again.
 */
package com.raldedor.jiebao.modules.customer.phone;

import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerData {
    /**
     * Maps each section key to the position in customers of the first contact after its title row.
     */
    public Map<String, Integer> sectionIndexes = new HashMap<>();
    public Map<String, List<PhoneContactData>> sectionGroups = new HashMap<>();
    public List<String> sectionKeys = new ArrayList<>();
    public List<PhoneContactData> customers = new ArrayList<>();
    public int contactCount; // 联系人总数量

    public List<PhoneContactData> getCustomers() {
        return customers;
    }

    public void setCustomers(List<PhoneContactData> customers) {
        this.customers = customers;
    }

    public void setSectionIndexes(Map<String, Integer> sectionIndexes) {
        this.sectionIndexes = sectionIndexes;
    }

    public Map<String, Integer> getSectionIndexes() {
        return sectionIndexes;
    }

    public void setSectionGroups(Map<String, List<PhoneContactData>> sectionGroups) {
        this.sectionGroups = sectionGroups;
    }

    public Map<String, List<PhoneContactData>> getSectionGroups() {
        return sectionGroups;
    }

    public void setSectionKeys(List<String> sectionKeys) {
        this.sectionKeys = sectionKeys;
    }

    public List<String> getSectionKeys() {
        return sectionKeys;
    }

    public int getContactCount() {
        return contactCount;
    }

    public void addContact(String key, PhoneContactData contacts) {
        if (!sectionGroups.containsKey(key)) {
            sectionKeys.add(key);
            sectionGroups.put(key, new ArrayList<PhoneContactData>());
        }
        sectionGroups.get(key).add(contacts);
    }

    /**
     * 创建客户数据
     */
    public void build() {
        Collections.sort(sectionKeys, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                if (TextUtils.equals(lhs, "#")) {
                    return 1;
                }
                if (TextUtils.equals(rhs, "#")) {
                    return -1;
                }
                return Collator.getInstance(Locale.CHINESE).compare(lhs, rhs);
            }
        });
        for (String key : sectionKeys) {
            PhoneContactData title = new PhoneContactData();
            title.itemType = PhoneContactData.TYPE_TITLE;
            title.name = key;
            customers.add(title);
            // Keys A (one contact) and B (two) give customers [A-title, a1, B-title, b1, b2],
            // indexes A→1 and B→3, and contactCount 3.
            sectionIndexes.put(key, customers.size());
            customers.addAll(sectionGroups.get(key));
            contactCount += sectionGroups.get(key).size();
        }
    }
}
