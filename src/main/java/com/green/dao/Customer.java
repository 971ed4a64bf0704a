/*
 * Holds a customer record as a plain Serializable object: ids, name with pinyin, short and
 * first-letter forms, contact data, ID card type, number and validity, address data, status codes,
 * and lists of spare mobiles and spare addresses. Every field is public, and each getter or setter
 * reads or writes its field directly, with no checks or copies. There are three constructors: an
 * empty one, an id-only one, and a 24-argument one that fills the fields from id through age in
 * declaration order. That last one leaves postcode, submitSpareMobile, marry, spareMobile,
 * spareAddress, isCb, cardStart, cardEnd and initial at their defaults.
 */
package com.green.dao;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.modules.customer.add.SpareAddress;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes the spareAddress list together with its elements, so serializing a
 * Customer whose list holds entries works only if SpareAddress is itself serializable.
 */
public class Customer implements Serializable, NoProguard {
    /**
     * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
     * class; changing this value makes earlier serialized Customer objects fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = -559226226559064116L;

    public Long id;
    public String userId;
    public String name;
    public String mobile;
    public String birthday;
    /**
     * sex, isperfect, group, is_policy and age are boxed Integers, so null means unset and the
     * getters return null; unboxing such a value into an int throws NullPointerException.
     */
    public Integer sex;
    public String card_type;
    public String id_card;
    public String province;
    public String address;
    public String email;
    public String img;
    public String remarks;
    public String pinyin;
    public String nameShort;
    public String nameFirst;
    /**
     * Boxed Boolean with three states: true, false, or null when never set.
     */
    public Boolean isDel;
    public Integer isperfect;
    public Integer group;
    public String cus_type;
    public String source;
    public String follow_status;
    public Integer is_policy;
    public Integer age;

    /**
     * 邮编
     */
    public String postcode;
    /**
     * A single String kept beside the spareMobile list; nothing in this class keeps the two
     * consistent.
     */
    public String submitSpareMobile;
    /**
     * 婚姻状况
     */
    public String marry;

    /**
     * 备用手机号码
     */
    public List<String> spareMobile;
    /**
     * 备用地址
     */
    public List<SpareAddress> spareAddress;

    /**
     * Primitive boolean with no getter or setter, so it starts false and is read and written only
     * through the public field; it is not transient, so it is serialized.
     */
    public boolean isCb;

    /**
     * 证件有效期起
     */
    public String cardStart;
    /**
     * 证件有效期止
     */
    public String cardEnd;
    /**
     * 拼音索引
     */
    public String initial;

    public Customer() {
    }

    public String getAddress() {
        return address;
    }

    public Integer getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardEnd() {
        return cardEnd;
    }

    public String getCardStart() {
        return cardStart;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCus_type() {
        return cus_type;
    }

    public String getEmail() {
        return email;
    }

    public String getFollow_status() {
        return follow_status;
    }

    public Integer getGroup() {
        return group;
    }

    public Long getId() {
        return id;
    }

    public String getId_card() {
        return id_card;
    }

    public String getImg() {
        return img;
    }

    public String getInitial() {
        return initial;
    }

    public Boolean getIsDel() {
        return isDel;
    }

    public Integer getIs_policy() {
        return is_policy;
    }

    public Integer getIsperfect() {
        return isperfect;
    }

    public String getMarry() {
        return marry;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNameFirst() {
        return nameFirst;
    }

    public String getNameShort() {
        return nameShort;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getProvince() {
        return province;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSource() {
        return source;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * Customer.
     */
    public List<SpareAddress> getSpareAddress() {
        return spareAddress;
    }

    /**
     * Returns the live list, or null if none was set.
     */
    public List<String> getSpareMobile() {
        return spareMobile;
    }

    public String getSubmitSpareMobile() {
        return submitSpareMobile;
    }

    public String getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardEnd(String cardEnd) {
        this.cardEnd = cardEnd;
    }

    public void setCardStart(String cardStart) {
        this.cardStart = cardStart;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setCus_type(String cus_type) {
        this.cus_type = cus_type;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFollow_status(String follow_status) {
        this.follow_status = follow_status;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setIsDel(Boolean isDel) {
        this.isDel = isDel;
    }

    public void setIs_policy(Integer is_policy) {
        this.is_policy = is_policy;
    }

    public void setIsperfect(Integer isperfect) {
        this.isperfect = isperfect;
    }

    public void setMarry(String marry) {
        this.marry = marry;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFirst(String nameFirst) {
        this.nameFirst = nameFirst;
    }

    public void setNameShort(String nameShort) {
        this.nameShort = nameShort;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the caller's list reference as given; later changes by the caller show up here.
     */
    public void setSpareAddress(List<SpareAddress> spareAddress) {
        this.spareAddress = spareAddress;
    }

    public void setSpareMobile(List<String> spareMobile) {
        this.spareMobile = spareMobile;
    }

    public void setSubmitSpareMobile(String submitSpareMobile) {
        this.submitSpareMobile = submitSpareMobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Sets only the id; every other field keeps its default of null, or false for isCb.
     */
    public Customer(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned by position, so callers must pass all 24 values in exactly this
     * order; for example the 17th argument becomes isDel and the 24th becomes age.
     */
    public Customer(Long id, String userId, String name, String mobile, String birthday, Integer sex, String card_type, String id_card, String province, String address, String email, String img, String remarks, String pinyin, String nameShort, String nameFirst, Boolean isDel, Integer isperfect, Integer group, String cus_type, String source, String follow_status, Integer is_policy, Integer age) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.mobile = mobile;
        this.birthday = birthday;
        this.sex = sex;
        this.card_type = card_type;
        this.id_card = id_card;
        this.province = province;
        this.address = address;
        this.email = email;
        this.img = img;
        this.remarks = remarks;
        this.pinyin = pinyin;
        this.nameShort = nameShort;
        this.nameFirst = nameFirst;
        this.isDel = isDel;
        this.isperfect = isperfect;
        this.group = group;
        this.cus_type = cus_type;
        this.source = source;
        this.follow_status = follow_status;
        this.is_policy = is_policy;
        this.age = age;
    }
}
