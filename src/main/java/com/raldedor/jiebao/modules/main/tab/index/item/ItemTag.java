/*
 * Holds a tag's display title, its action string and whether an arrow is shown, all set once by
 * the constructor.
 */
package com.raldedor.jiebao.modules.main.tab.index.item;

import com.elrinex.utils.NoProguard;

public class ItemTag implements NoProguard {
    public String title;
    public String action;
    public boolean showArrow;

    public ItemTag(String title, String action, boolean showArrow) {
        this.title = title;
        this.action = action;
        this.showArrow = showArrow;
    }
}
