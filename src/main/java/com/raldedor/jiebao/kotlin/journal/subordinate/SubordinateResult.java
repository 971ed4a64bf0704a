/*
 * Turns a paged subordinate-journal response into one flat list for a list screen. The server
 * sends three separate lists for senior managers, managers and the direct group. getElements joins
 * them in that order and puts a header Item with type 1 and a group title before each list that is
 * present. isPublishDataEmpty, getLastId and hasMore read the same Data to report emptiness, the
 * page number returned in place of a last id, and whether has_more equals 1.
 */
package com.raldedor.jiebao.kotlin.journal.subordinate;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志查看下属结果包装类
 */
public class SubordinateResult extends ZJBaseListResult<SubordinateResult, SubordinateResult.Item> {

    public Data data;

    public class Data implements NoProguard {
        public String time;
        public List<Item> samList;
        public List<Item> amList;
        public List<Item> staffList;
        public int page;
        public int has_more;
    }

    public class Item implements NoProguard {
        public int type; //1-高级经理、经理、直辖组 2-周未检查 3-月未检查 4-周已检查 5-月已检查

        public String title;//计划名称

        public String name;
        public String avatar;
        public String month_data;//月数据
        public String week_data;//周数据
        public String mid;//漫游的id
        public String log_id;//日志id, 计划为空

        public int week_inspect;//0-未检查 1-已检查

        public int month_inspect;//0-未检查 1-已检查

    }

    @Override
    public List<Item> getElements() {

        // A missing payload yields null rather than an empty list.
        if (data == null) {
            return null;
        }
        List<Item> list = new ArrayList<>();
        // A list that is present but empty still gets its header. Example: samList of 2, amList of
        // 3 and staffList null give 7 entries: header, 2 items, header, 3 items.
        if (data.samList != null) {
            Item item = new Item();
            item.type = 1;
            item.title = "高级经理";
            list.add(item);

            list.addAll(data.samList);
        }

        if (data.amList != null) {
            Item item = new Item();
            item.type = 1;
            item.title = "经理";
            list.add(item);

            list.addAll(data.amList);
        }

        if (data.staffList != null) {
            Item item = new Item();
            item.type = 1;
            item.title = "直辖组";
            list.add(item);

            list.addAll(data.staffList);
        }

        return list;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null)
            return true;
        // 所有列表均不存在或为空才视为空
        if (((data.samList == null) || data.samList.isEmpty())
                && ((data.amList == null) || data.amList.isEmpty())
                && ((data.staffList == null) || data.staffList.isEmpty())) {
            return true;
        }
        return false;
    }

    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        // The page number is returned where an id is expected.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null)
            return false;
        // Any value other than 1, including 0 when the key is absent, means no further page.
        return data.has_more == 1;
    }
}
