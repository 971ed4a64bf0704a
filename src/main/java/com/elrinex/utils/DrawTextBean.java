/*
 * Holds the data for one text item drawn by BitmapUtils.drawTextToBitmap: content, offsets, colour
 * string, size, and optional side lines.
 */
package com.elrinex.utils;

public class DrawTextBean implements NoProguard {
    /** 文本 */
    public String context;
    /** 左偏移 */
    public float x;
    /** 上偏移 */
    public float y;
    /** 文本颜色 */
    public String color;
    /** 字体大小 */
    public float size;
    /** 是否绝对坐标 */
    public boolean absolute;
    /** 是否加粗 */
    public boolean bold;
    /** 是否画线 */
    public boolean line;
    /** 线宽度 */
    public float lineW;
    /** 线与字距离 */
    public float lineMarginText;
    /** 线 颜色 */
    public String lineColor;

    public DrawTextBean() {

    }

    /**
     * Leaves absolute, bold and line false, so the text is placed relative to the previous item
     * and drawn without side lines.
     */
    public DrawTextBean(String context, float x, float y, String color, float size) {
        this.context = context;
        this.x = x;
        this.y = y;
        this.color = color;
        this.size = size;
    }
}
