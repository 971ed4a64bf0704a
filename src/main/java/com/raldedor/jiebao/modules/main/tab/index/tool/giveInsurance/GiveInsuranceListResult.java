/*
 * Parsed list response for give-insurance products, exposing its items, page and has_more flag to
 * the generic list code through ZJBaseListResult. Every accessor treats a missing data object as
 * an empty final page. mergeData appends a later page's items onto this result's list and takes
 * over that page's paging state.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class GiveInsuranceListResult extends ZJBaseListResult<GiveInsuranceListResult, GiveInsuranceListResult.Item> {
    public Data data;

    public class Data implements NoProguard{
        public List<Item> list;
        public int  page;
        public int  has_more;
    }

    public class Item implements NoProguard, Serializable{
        public String title;
        public String cover_img;
        public String num;               //限量份数，为0时不显示
        public String share_url;
        public String sub_title;
        public String market_id;
        public String product_url;       //商品详情页地址
    }

    @Override
    public List<Item> getElements() {
        if( data == null ){
            return null;
        }else{
            return data.list;
        }
    }

    /**
     * The page number serves as the last id; 0 when there is no data.
     */
    @Override
    public int getLastId() {
        if( data == null ){
            return 0;
        }else{
            return data.page;
        }
    }

    /**
     * Only a has_more of exactly 1 means more pages; 0, 2 or a missing data object all end paging.
     */
    @Override
    public boolean hasMore() {
        if( data == null ){
            return false;
        } else {
            return data.has_more == 1;
        }
    }

    @Override
    public boolean isPublishDataEmpty() {
        if( data == null ){
            return true;
        } else {
            return data.list == null || data.list.isEmpty();
        }
    }

    /**
     * Example: this holds 10 items on page 1 and another brings 5 items, page 2, has_more 0; the
     * list grows to 15 while page becomes 2 and has_more 0. A null another or another.data sets
     * has_more to 0, and appended items are dropped when this result's own list is null.
     */
    @Override
    public void mergeData(GiveInsuranceListResult another) {
        super.mergeData(another);

        if( data == null){
            return;
        }

        if (another != null && another.data != null ) {

            List<Item> mAppends = another.data.list;
            data.has_more = another.data.has_more;
            data.page = another.data.page;

            if (mAppends != null && !mAppends.isEmpty()) {
                List<Item> list = data.list;
                if (list != null) {
                    list.addAll(mAppends);
                }
            }
        } else {
            data.has_more = 0;
        }
    }
}
