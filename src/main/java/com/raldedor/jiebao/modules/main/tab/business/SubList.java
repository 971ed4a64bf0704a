package com.raldedor.jiebao.modules.main.tab.business;

import com.elrinex.utils.NoProguard;

import java.io.Serializable;

/**
 * A default-constructed instance, with every field null or 0, is used by SubListUtil as an empty
 * filler slot.
 */
public class SubList implements NoProguard, Serializable {

    public String title;//标题
    public String url;//链接
    public String pic;//图片
    public int is_login; //是否需要登录
    public int is_permision; //是否需要权限
    public int key;
}
