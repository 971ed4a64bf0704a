/*
 * Parses one page of a bank-card list response for a paging list base class and adds an add-card
 * entry after the cards. getElements marks every parsed card with item type 1 and appends a blank
 * item of type 0. hasMore, getLastId and isPublishDataEmpty read the Data block. mergeData folds
 * the next page's cards and paging state into this result.
 */
package com.raldedor.jiebao.modules.cashier.bankcard;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡列表
 */
public class SelectBankCardListResult extends ZJBaseListResult<SelectBankCardListResult,SelectBankCardListResult.Item> {
    public static int ITEM_TYPE_ITEM=1;
    public static int ITEM_TYPE_ADD_CARD=0;
    public Data data;

    public class Data implements NoProguard{
        public int has_more;
        public int page;
        public List<Item> list;
    }

    public class Item implements NoProguard{
        public int itemType;
        public int id;
        public String card_type;
        public String bank_name;
        public String bank_logo;
        public String card_quota;
        public String card_num;
        public String bank_image;
    }

    @Override
    public List<Item> getElements() {
        if (data==null){
            return null;
        }
        ArrayList<Item> items=new ArrayList<>();
        // A null list counts as empty, so a response whose data has no cards still returns a
        // one-element list holding only the add-card item.
        for (Item item:data.list==null ? new ArrayList<Item>() : data.list){
            item.itemType=ITEM_TYPE_ITEM;
            items.add(item);
        }
        // The add-card entry is appended on every call, so three cards give four items with the
        // last one of type 0.
        Item item=new Item();
        item.itemType=ITEM_TYPE_ADD_CARD;
        items.add(item);
        return items;
    }

    @Override
    public int getLastId() {
        if (data==null){
            return 0;
        }
        // The page number serves as the last id for paging.
        return data.page;
    }

    @Override
    public boolean hasMore() {
        if (data==null){
            return false;
        }
        int hasMore=data.has_more;
        // Only the value 1 means more pages; any other value ends paging.
        return hasMore==1;
    }

    @Override
    public boolean isPublishDataEmpty() {
        if (data==null){
            return true;
        }
        // This checks the raw card list, so the add-card item from getElements never makes a page
        // count as non-empty.
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public void mergeData(SelectBankCardListResult otherResult) {
        super.mergeData(otherResult);
        if (data==null){
            return;
        }
        // A missing next page stops further loading by clearing has_more.
        if (otherResult==null || otherResult.data==null){
            data.has_more=0;
            return;
        }
        Data otherData=otherResult.data;
        List<Item> otherList=otherData.list;
        data.has_more=otherData.has_more;
        data.page=otherData.page;
        if (otherList!=null && !otherList.isEmpty()){
            List<Item> selfList=data.list;
            if (selfList!=null){
                selfList.addAll(otherList);
            }
        }
    }
}
