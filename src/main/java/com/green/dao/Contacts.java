/*
 * Holds one contact's data as a Serializable object with public fields as well as getters and
 * setters. Every field is a nullable wrapper or String. The full constructor sets every field
 * except isCb, while the no-argument and id-only constructors leave all other fields null except
 * isCb.
 */
package com.green.dao;

import com.elrinex.utils.NoProguard;

import java.io.Serializable;

public class Contacts implements Serializable, NoProguard {

    /**
     * Because this is a Long, it is null when the object is built with the no-argument
     * constructor.
     */
    public Long id;
    public String userId;
    public String key;
    public String mId;
    public String userName;
    public String userNickName;
    public String userIconPath;
    public String userPinyin;
    public String userNameShort;
    public String userNameFirst;
    public String userMobile;
    public Integer friendStatus;
    //是否删除
    public Boolean isDel;

    /**
     * This is the only field with a starting value, so it is false on every new object. It is not
     * a parameter of the full constructor and has no getter or setter, so it is read and written
     * directly.
     */
    public Boolean isCb = false;
    /**
     * Unlike isCb, this starts as null unless the full constructor or setIsInput supplies it.
     * getIsInput can therefore return null, so unboxing it needs a check first.
     */
    public Boolean isInput;

    public Contacts() {
    }

    public Contacts(Long id) {
        this.id = id;
    }

    /**
     * Takes every field except isCb, in declaration order. isDel and isInput come last, so the two
     * Boolean arguments sit side by side and must not be swapped.
     */
    public Contacts(Long id, String userId, String key, String mId, String userName, String userNickName, String userIconPath, String userPinyin, String userNameShort, String userNameFirst, String userMobile, Integer friendStatus, Boolean isDel, Boolean isInput) {
        this.id = id;
        this.userId = userId;
        this.key = key;
        this.mId = mId;
        this.userName = userName;
        this.userNickName = userNickName;
        this.userIconPath = userIconPath;
        this.userPinyin = userPinyin;
        this.userNameShort = userNameShort;
        this.userNameFirst = userNameFirst;
        this.userMobile = userMobile;
        this.friendStatus = friendStatus;
        this.isDel = isDel;
        this.isInput = isInput;
    }

    public Integer getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(Integer friendStatus) {
        this.friendStatus = friendStatus;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsDel() {
        return isDel;
    }

    public Boolean getIsInput() {
        return isInput;
    }

    public String getKey() {
        return key;
    }

    public String getMId() {
        return mId;
    }

    public String getUserIconPath() {
        return userIconPath;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameFirst() {
        return userNameFirst;
    }

    public String getUserNameShort() {
        return userNameShort;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPinyin() {
        return userPinyin;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDel(Boolean isDel) {
        this.isDel = isDel;
    }

    public void setIsInput(Boolean isInput) {
        this.isInput = isInput;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public void setUserIconPath(String userIconPath) {
        this.userIconPath = userIconPath;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameFirst(String userNameFirst) {
        this.userNameFirst = userNameFirst;
    }

    public void setUserNameShort(String userNameShort) {
        this.userNameShort = userNameShort;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPinyin(String userPinyin) {
        this.userPinyin = userPinyin;
    }
}
