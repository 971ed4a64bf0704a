/*
 * Holds one filter option: a company code and name for company entries, or an id, pid, name and
 * key for category entries, where pid links a sub-category to its parent's id.
 */
package com.raldedor.jiebao.modules.product;

import android.text.TextUtils;

import com.elrinex.utils.NoProguard;

public class ScreenChildItem implements NoProguard {
    //这段代码定义了一个名为ScreenChildItem的类，用于描述屏幕子项的数据结构。
    // 类包含了一些字段，如zj_ComCode、zj_Name、id、pid、name、key，以及一个默认值为false的布尔变量isSelect。
    // 这些字段用于存储有关屏幕子项的不同属性，例如子项的ID和名称。构造函数初始化部分字段。
    public String zj_ComCode;
    public String zj_Name;
    public boolean isSelect = false;

    public String id;
    public String pid;
    public String name;
    public String key;

    /**
     * Returns name when it is not empty and zj_Name otherwise, so entries built with the
     * two-argument constructor still show text.
     */
    public String getName() {
        return TextUtils.isEmpty(name) ? zj_Name : name;
    }

    public ScreenChildItem(String zj_ComCode, String zj_Name) {
        this.zj_ComCode = zj_ComCode;
        this.zj_Name = zj_Name;
    }

    public ScreenChildItem(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }
}
