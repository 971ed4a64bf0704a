/*
 * Parses a list response of blocks, where each block has a header and a list of course videos.
 * getElements flattens it into one list of Item rows: for each block, a title row (type 0) comes
 * first, then one row (type 1) for each of its videos. getLastId always returns 0 and hasMore
 * always returns false, so this result reports no further page. isPublishDataEmpty checks only
 * whether any blocks arrived.
 */
package com.raldedor.jiebao.modules.train.classroom;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomResult extends ZJBaseListResult<ClassRoomResult,ClassRoomResult.Item> {
    /**
     * Values for Item.type; they tell a block header row apart from a video row.
     */
    public static final int CLASS_ROOM_ITEM_TYPE_TITLE = 0;
    public static final int CLASS_ROOM_ITEM_TYPE_ITEM = 1;
    public Data data;

    public class Data implements NoProguard {
        public List<ClassRoomBlock> list;
    }

    public class ClassRoomBlock implements NoProguard {
        public int mod_id;
        public String mod_name;
        public int has_more;
        public List<ClassRoomDetailItem> list;

        public boolean hasMore(){
            // Only the value 1 counts as more; 0 or any other value gives false.
            return has_more == 1;
        }
    }

    public class ClassRoomDetailItem implements NoProguard {
        public int id;
        public String video_url;
        public String cover;
        public String title;
        public int base_views;
        public int real_views;
        public int comments;
        public String tag_text;

    }

    /**
     * One row type for both kinds. Title rows fill only type and the mod fields, and video rows
     * fill only type and the video fields, so the other fields keep 0 or null.
     */
    public class Item implements NoProguard {
        public int type;
        public int mod_id;
        public String mod_name;
        public int has_more;
        public int id;
        public String video_url;
        public String cover;
        public String title;
        public int base_views;
        public int real_views;
        public int comments;
        public String tag_text;

        public boolean hasMore(){
            return has_more == 1;
        }
    }

    @Override
    public List<Item> getElements() {
        // Returns null rather than an empty list when nothing was parsed, so callers must check
        // for null. An empty block list still gives an empty list.
        if (data == null || data.list == null) {
            return null;
        }
        List<Item> formatResult = new ArrayList<>();
        Item title;
        // Example: a block with 3 videos followed by a block whose list is null gives 1 + 3 + 1 =
        // 5 rows.
        for (ClassRoomBlock block : data.list) {
            title = new Item();
            title.type = CLASS_ROOM_ITEM_TYPE_TITLE;
            title.mod_id = block.mod_id;
            title.mod_name = block.mod_name;
            title.has_more = block.has_more;
            formatResult.add(title);

            // A block without videos still adds its title row.
            if(block.list != null) {
                addItem(formatResult,block.list);
            }
        }
        return formatResult;
    }

    /**
     * Appends to the given list in place and keeps the server's order. mod_id and mod_name are not
     * copied onto video rows.
     */
    private void addItem(List<Item> list, List<ClassRoomDetailItem> itemList) {
        Item item;
        for (ClassRoomDetailItem detailItem : itemList) {
            item = new Item();
            item.type = CLASS_ROOM_ITEM_TYPE_ITEM;
            item.id = detailItem.id;
            item.video_url = detailItem.video_url;
            item.cover = detailItem.cover;
            item.title = detailItem.title;
            item.base_views = detailItem.base_views;
            item.real_views = detailItem.real_views;
            item.comments = detailItem.comments;
            item.tag_text = detailItem.tag_text;

            list.add(item);
        }
    }

    @Override
    public int getLastId() {
        return 0;
    }

    @Override
    public boolean isPublishDataEmpty() {
        // True when there is no data, no block list, or an empty block list.
        return data == null || (data.list == null || data.list.isEmpty());
    }

    @Override
    public boolean hasMore() {
        return false;
    }

}
