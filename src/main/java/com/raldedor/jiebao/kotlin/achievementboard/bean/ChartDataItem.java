/*
 * One chart sample: a text label and a ratio kept as a numeric string.
 */
package com.raldedor.jiebao.kotlin.achievementboard.bean;

import com.elrinex.utils.NoProguard;

public class ChartDataItem implements NoProguard {

    //1月份 20180104 2018-1-4 1月4
    public String describe;

    //1.00
    public String ratio;
}
