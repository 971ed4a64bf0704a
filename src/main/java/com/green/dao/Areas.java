/*
 * Holds one row of the AREAS table as a mutable object. AreasDao fills it from a cursor and reads
 * it back through the getters when binding statements. It also extends WheelViewBuilder.WheelItem
 * and hands id, name and pid to that base, so the same object can serve as an entry in the wheel
 * view. pid holds the id of the row's parent row.
 */
package com.green.dao;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.view.citywheel.WheelViewBuilder;

/**
 * Entity mapped to table "AREAS".
 */
public class Areas extends WheelViewBuilder.WheelItem implements NoProguard {

    /**
     * 父级ID
     */
    public String pid;
    /**
     * 排序号
     */
    public Integer orders;
    /**
     * 等级
     */
    public Short level;
    /**
     * 状态
     */
    public String status;
    /**
     * 添加时间
     */
    public Long addTime;
    /**
     * 拼音
     */
    public String Pinyin;
    /**
     * 拼音首字母
     */
    public String PinyinFirst;
    /**
     * 名称首字母
     */
    public String NameFirst;

    /**
     * The argument order is fixed, with name coming after addTime rather than after id.
     * AreasDao.readEntity passes the cursor columns in exactly this order, so reordering these
     * parameters would shift values between fields without any error.
     */
    public Areas(String id, String pid,
                 Integer orders, Short level, String status, Long addTime,
                 String name, String pinyin, String PinyinFirst, String NameFirst) {
        // id and name are not declared in this class, so they are the fields inherited from
        // WheelItem; the base constructor receives id, name and pid.
        super(id, name, pid);
        this.id = id;
        this.pid = pid;
        this.orders = orders;
        this.level = level;
        this.status = status;
        this.addTime = addTime;
        this.name = name;
        this.Pinyin = pinyin;
        this.PinyinFirst = PinyinFirst;
        this.NameFirst = NameFirst;
    }

    public Long getAddTime() {
        return addTime;
    }

    public String getId() {
        return id;
    }

    public Short getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNameFirst() {
        return NameFirst;
    }

    public Integer getOrders() {
        return orders;
    }

    public String getPid() {
        return pid;
    }

    public String getPinyin() {
        return Pinyin;
    }

    public String getPinyinFirst() {
        return PinyinFirst;
    }

    public String getStatus() {
        return status;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(Short level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameFirst(String NameFirst) {
        this.NameFirst = NameFirst;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPinyin(String Pinyin) {
        this.Pinyin = Pinyin;
    }

    public void setPinyinFirst(String PinyinFirst) {
        this.PinyinFirst = PinyinFirst;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
