package com.raldedor.jiebao.modules.main.tab.service;

import com.elrinex.utils.NoProguard;

/**
 * One tag of a tabbed list (feed tags, poster modules): its id and the name shown on the tab.
 */
public class TagList implements NoProguard {
    public int id;
    public String name;

    public TagList(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getTid() {
        return id;
    }

    public String getTitle() {
        return name;
    }
}
