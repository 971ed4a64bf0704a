/*
 * Response model for the bank card list, with a data block of cards plus page and has_more fields.
 * getElements turns the cards into adapter rows: it tags each card as a card row and appends one
 * add-card row. The other overrides give paging state to the list framework and merge later pages.
 */
package com.raldedor.jiebao.modules.withdraw.more;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

public class MoreBankCardResult extends ZJBaseListResult<MoreBankCardResult, MoreBankCardResult.Item> {
    /**
     * Type tags read by MoreBankCardAdapter. They must stay 0 and 1 because the adapter declares
     * two view types.
     */
    public static int ITEM_TYPE_ITEM = 1;
    public static int ITEM_TYPE_ADD_CARD = 0;
    public Data data;

    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }
        ArrayList<Item> items = new ArrayList<>();
        // A missing list counts as no cards, so the result is a single add-card row.
        for (Item item : data.list == null ? new ArrayList<Item>() : data.list) {
            item.itemType = ITEM_TYPE_ITEM;
            items.add(item);
        }

        // Appended after the cards on each call. Three cards give four rows.
        Item item = new Item();
        item.itemType = ITEM_TYPE_ADD_CARD;
        items.add(item);
        return items;
    }

    @Override
    public int getLastId() {
        if (data == null) {
            return 0;
        }
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data == null) {
            return false;
        }
        return data.has_more == 1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data == null) {
            return true;
        }
        // Only the server's list is checked, so the add-card row does not stop a result from
        // counting as empty.
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(MoreBankCardResult nextResult) {
        super.mergeData(nextResult);
        if (data == null) {
            return;
        }

        Data nextData = null;
        if (nextResult == null || nextResult.data == null) {
            // A next page with no data stops paging and leaves the loaded cards in place.
            data.has_more = 0;
            return;
        } else {
            nextData = nextResult.data;
        }

        List<Item> items = nextData.list;
        data.has_more = nextData.has_more;
        data.page = nextData.page;
        if (null != items && !items.isEmpty()) {
            List<Item> itemList = data.list;
            if (itemList != null) {
                // Merged cards join the raw list. The add-card row is created only in getElements,
                // so it stays last after a merge.
                itemList.addAll(items);
            }
        }
    }

    public class Data implements NoProguard {
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard {
        public int id;
        public String card_num;
        public String bank_logo;
        public String bank_name;
        public String card_type; //储蓄卡，还是信用卡
        public String card_quota;
        public String back_image;
        /**
         * Filled in by getElements to choose the row layout.
         */
        public int    itemType;

    }

}
