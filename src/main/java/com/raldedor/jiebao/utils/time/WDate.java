/*
 * Plain holder that TimeUtils.getCurrentDate fills with display strings.
 */
package com.raldedor.jiebao.utils.time;

public class WDate {
    public String year;
    public String month;
    public String day;
    public String lunarYear;
    public String lunarMonth;
    public String lunarDay;
    public String week;
}
