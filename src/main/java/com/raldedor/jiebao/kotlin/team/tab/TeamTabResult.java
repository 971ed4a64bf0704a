/*
 * Holds one page of the paged team list. The network layer's list base class reads the items, the
 * paging cursor and the more-pages flag through these overrides. mergeData appends each later page
 * onto the first page's list. A missing data object reads as an empty page with no more items.
 */
package com.raldedor.jiebao.kotlin.team.tab;

import com.elrinex.utils.NoProguard;
import com.elrinex.utils.gson.annotations.SerializedName;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.List;

public class TeamTabResult extends ZJBaseListResult<TeamTabResult, TeamTabResult.Item> {

    public Data data;

    @Override
    public List<Item> getElements() {
        return data == null ? null : data.list;
    }

    @Override
    public int getLastId() {
        // The page number in data serves as the last-id cursor, and it is 0 when there is no data.
        return data == null ? 0 : data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        } else {
            // Only exactly 1 means there are more pages; any other value, such as 0 or 2, reads as
            // false.
            return data.has_more == 1;
        }
    }

    @Override
    public boolean isPublishDataEmpty() {
        return data == null ? true : (data.list == null ? true : (data.list.isEmpty()));
    }

    @Override
    public void mergeData(TeamTabResult newData) {
        super.mergeData(newData);
        if (this.data == null) {
            return;
        }

        // A null or data-less next page ends paging by clearing the flag and leaves the items
        // already collected untouched.
        if (newData == null || newData.data == null) {
            this.data.has_more = 0;
            return;
        }
        List<Item> newPageList = newData.data.list;
        this.data.has_more = newData.data.has_more;
        this.data.page = newData.data.page;

        // New items are appended only when this result already has a list. If this list is null,
        // the new page's items are dropped, though has_more and page still update above.
        if (newPageList != null && !newPageList.isEmpty()) {
            List<Item> allList = this.data.list;
            if (allList != null) {
                allList.addAll(newPageList);
            }
        }
    }

    public class Data implements NoProguard {
        public List<Item> list;

        public int has_more;

        public int page;
    }

    public class Item implements NoProguard {

        public String img;

        public String name;

        public String date;

        public String invite;

        public String manpower;

        @SerializedName(value = "describe")
        public String description;

        @SerializedName(value = "work_no")
        public String workNo;

        @SerializedName(value = "month_premium")
        public String monthPremium;

        @SerializedName(value = "day_premium")
        public String dayPremium;

        @SerializedName(value = "year_premium")
        public String yearPremium;

        public String mid;
    }

}
