package com.raldedor.jiebao.modules.main.tab.business;

import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;

/**
 * A default-constructed instance, with every field null or 0, is used by SubListUtil as an empty
 * filler slot. Title, url, pic and key are the menu icon's, so the work menu shows it as one.
 */
public class SubList extends IndexNewTabInfoResult.Icon {

    public int is_login; //是否需要登录
    public int is_permision; //是否需要权限
}
