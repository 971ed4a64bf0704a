/*
 * Parses a grouped examination response and flattens it into one list for display. Each module in
 * data.list becomes a title row (type 0) carrying its id, name and more-flag, followed by one item
 * row (type 1) per detail entry. Item holds the fields of both row kinds, and type tells which set
 * is filled. Paging is not used: getLastId always returns 0 and hasMore always returns false, so
 * the whole response is treated as a single page.
 */
package com.raldedor.jiebao.modules.train.examination;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

public class ExaminationResult extends ZJBaseListResult<ExaminationResult, ExaminationResult.Item> {

    public Data data;
    /**
     * Values stored in Item.type to tell a module title row from a detail row.
     */
    public static final int EXAMINATION_ITEM_TYPE_TITLE = 0;
    public static final int EXAMINATION_ITEM_TYPE_ITEM = 1;

    public class Data implements NoProguard {
        public List<ExaminationItem> list;
    }

    public class ExaminationItem implements  NoProguard{
        public int mod_id;
        public String mod_name;
        public int has_more;

        public List<ExaminationDetailItem> list;
    }

    public class ExaminationDetailItem implements  NoProguard{
        public int id;
        public String title;
        public int qst_num;
        public int completed_qst_num;
        public String url;
    }

    @Override
    public int getLastId() {
        return 0;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean isPublishDataEmpty() {
        // Empty when no data was parsed, or when the module list is missing or has no entries.
        if (data == null) return true;
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public List<Item> getElements() {
        // Returns null when nothing was parsed; an empty module list instead yields an empty
        // ArrayList.
        if (data ==null||data.list == null) {
            return null;
        }
        List<Item> items = new ArrayList<Item>();
        // Title and detail rows are interleaved in module order. For example, modules with 3 and 0
        // details give 1 + 3 + 1 = 5 rows.
        for(ExaminationItem examinationItem:data.list){
            Item itemItem = new Item();
            itemItem.mod_id = examinationItem.mod_id;
            itemItem.mod_name = examinationItem.mod_name;
            itemItem.has_more = examinationItem.has_more;
            itemItem.type = EXAMINATION_ITEM_TYPE_TITLE;
            items.add(itemItem);
            // A module with a null detail list still gets its title row, just with no rows under
            // it.
            if(examinationItem.list!=null){
                addExaminationRealItem(items,examinationItem.list);
            }
        }

        return items;
    }

    public class Item implements NoProguard {
        public int type;//0 title
        public int id;
        public String title;
        public int qst_num;
        public int completed_qst_num;
        public String url;

        public int mod_id;
        public String mod_name;
        public int has_more;

        public boolean hasMore() {
            // Only the value 1 counts as true; any other value means false.
            return has_more == 1;
        }
    }

    /**
     * Appends one type-1 row per detail entry, in order. The module fields of these rows stay at
     * their defaults of 0 and null.
     */
    private void addExaminationRealItem(List<Item> items, List<ExaminationDetailItem> detailItems){

        for(ExaminationDetailItem detailItem:detailItems){

            Item item = new Item();
            item.type = EXAMINATION_ITEM_TYPE_ITEM;
            item.id = detailItem.id;
            item.title = detailItem.title;
            item.url = detailItem.url;
            item.qst_num = detailItem.qst_num;
            item.completed_qst_num = detailItem.completed_qst_num;

            items.add(item);
        }
    }
}
