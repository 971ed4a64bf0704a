/*
 * Wraps a week plan detail response and exposes its content strings as list items. getElements
 * turns each string in data.content into an Item of type 0, keeping the same order. The other list
 * overrides report a non-empty result whenever data exists, and they never offer another page.
 */
package com.raldedor.jiebao.kotlin.journal.week;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志--周计划详情
 */
public class WeekPlanDetailResult extends ZJBaseListResult<WeekPlanDetailResult, WeekPlanDetailResult.Item> {

    public Data data;

    public class Data implements NoProguard {
        public String id;
        public String policy_num;
        public String add_user;
        public List<String> content;
        public String results;
        public int page;
        public int has_more;
    }

    public class Item implements NoProguard {
        public String text;//内容
        public int type;//类型 0:主卖 1:辅卖 2:新人（人脉开拓）
    }

    @Override
    public List<Item> getElements() {
        List<Item> list = new ArrayList<>();
        // Neither data nor data.content is checked here, so both must be set before this runs;
        // isPublishDataEmpty only guards against a null data.
        for (String text : data.content) {
            Item item = new Item();
            item.text = text;
            item.type = 0;
            list.add(item);
        }
        return list;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null)
            return true;
        return false;
    }

    @Override
    public int getLastId() {
        return 0;
    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
