/*
 * Holds four display strings for a tab. The constructor takes them in the order title, icon,
 * price, content.
 */
package com.raldedor.jiebao.bean.entity;

public class MainTab {
    public String title;
    public String content;
    public String price;
    public String icon;

    public MainTab(String title, String icon, String price, String content) {
        this.content = content;
        this.icon = icon;
        this.price = price;
        this.title = title;
    }
}
