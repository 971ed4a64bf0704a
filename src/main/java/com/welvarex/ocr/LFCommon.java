/*
 * Plain integer constants numbered 0 to 7, with nothing in this class giving them a meaning or a
 * range check.
 */
package com.welvarex.ocr;

public class LFCommon {

    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7= 7;
}
