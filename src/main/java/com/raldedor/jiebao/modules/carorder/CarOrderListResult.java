/*
 * Maps the car order list response, whose data block holds has_more, page and list, onto the
 * paging hooks of the base list result. A missing data block counts as empty with no more pages,
 * and last id 0. mergeData appends a newer page's items to this result's list and takes over that
 * page's paging state.
 */
package com.raldedor.jiebao.modules.carorder;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

/**
 * 车险订单列表
 */
@SuppressWarnings("unused")
public class CarOrderListResult extends ZJBaseListResult<CarOrderListResult, CarOrderListResult.Item> {

    public Data data;

    @Override
    public List<Item> getElements() {
        // Returns null, not an empty list, when the response had no data.
        if (data == null) {
            return null;
        }
        return data.list;
    }

    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        // The page number stands in for the last id the paging base asks for.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        // Only the value 1 means another page exists. 0, 2 or anything else stops paging.
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }

        List<Item> list = data.list;
        if (list == null) {
            return true;
        }
        else {
            return list.isEmpty();
        }
    }

    /**
     * Example: this result holds 10 items on page 1, and target brings 10 items with page 2 and
     * has_more 0. After the merge there are 20 items, page is 2 and has_more is 0. A null target,
     * or one without data, only sets has_more to 0.
     */
    @Override
    public void mergeData(CarOrderListResult target) {
        super.mergeData(target);

        if (data == null) {
            return;
        }

        if (target == null || target.data == null) {
            data.has_more = 0;
            return;
        }

        List<Item> targetTop = target.data.list;
        data.has_more = target.data.has_more;
        data.page = target.data.page;

        // An empty or missing page still updates has_more and page above, but adds no items.
        if (targetTop == null || targetTop.isEmpty()) {
            //无数据 所以不处理
        }
        else {
            List<Item> list = data.list;
            // If this result never had a list, the incoming items are dropped rather than stored.
            if (list != null) {
                list.addAll(targetTop);
            }
        }
    }

    /**
     * has_more and page are filled by field name, with no SerializedName.
     */
    public class Data implements NoProguard{
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        @SerializedName("company_id")
        public String companyId;
        @SerializedName("company_logo")
        public String companyLogo;
        @SerializedName("company_name")
        public String companyName;
        /**
         * status is not read by the adapter, which shows statusName.
         */
        public int status;  //订单状态',
        @SerializedName("status_name")
        public String statusName;  //订单状态',
        @SerializedName("order_id")
        public String orderId;  //车险订单code',
        @SerializedName("insured_name")
        public String insuredName;
        @SerializedName("force_date")
        public String forceDate;
        @SerializedName("plate_number")
        public String plateNumber;  //车牌号',
        @SerializedName("pay_amount")
        public String payAmount;  //'保费',
        public String commission;  //'返佣',
        @SerializedName("biz_date")
        public String bizDate;
        @SerializedName("create_at")
        public String createAt;  //创建时间
        @SerializedName("detail_url")
        public String detailUrl;

        @SerializedName("pay_url")
        public String payUrl;
    }
}
