/*
 * Holds one chart series, a caption plus its samples, and turns it into ChartView points.
 */
package com.raldedor.jiebao.kotlin.achievementboard.bean;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.kotlin.view.Chart.ChartView;

import java.util.ArrayList;
import java.util.List;

public class ChartData implements NoProguard {

    public String describe;

    public List<ChartDataItem> list;


    /**
     * Each sample at index i becomes a point labelled with i, keeping the ratio string and its
     * float value, a caption joining describe, year, the sample's describe and time, and the money
     * text; a ratio of "1.00" at index 0 gives label "0" and value 1.0. Float.valueOf throws on a
     * null or non-numeric ratio, and an absent or empty list gives an empty result.
     */
    public List<ChartView.Point> changeData(String time,String money,String year){



        List<ChartView.Point> list = new ArrayList<>();

        if(this.list == null || this.list.isEmpty()){
            return list;
        }

        for(int i = 0; i < this.list.size(); i ++){

            ChartDataItem chartDataItem = this.list.get(i);
            ChartView.Point item1 = new ChartView.Point(
                    String.valueOf(i),

                    chartDataItem.ratio,i,Float.valueOf(chartDataItem.ratio),this.describe + year + chartDataItem.describe + time,money);

            list.add(item1);
        }

        return list;



    }
}
