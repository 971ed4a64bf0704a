/*
 * Parsed document index response: a list of modules, each with a name, an id, a "more" flag and
 * its documents. getElements turns this nested shape into one flat row list the adapter can show.
 * The paging overrides report a single page.
 */
package com.raldedor.jiebao.modules.train.document;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.util.ArrayList;
import java.util.List;

public class DocumentResult extends ZJBaseListResult<DocumentResult, DocumentResult.Item> {

    public static final int DOCUMENT_TYPE_TITLE = 0;
    public static final int DOCUMENT_TYPE_ITEM = 1;

    public Data data;

    // Flattens each module into a title row followed by its document rows.
    @Override
    public List<Item> getElements() {
        if (data == null) {
            return null;
        }

        if (data.list == null) {
            return null;
        }

        // Example: module A with two documents and module B with none give four rows: A title, A
        // doc, A doc, B title.
        ArrayList<Item> list = new ArrayList<>();
        for (int i = 0; i < data.list.size(); i++) {
            DocumentItem item = data.list.get(i);

            Item parent = new Item();
            parent.mod_id = item.mod_id;
            parent.has_more = item.has_more;
            parent.mod_name = item.mod_name;
            parent.type = DOCUMENT_TYPE_TITLE;
            // position holds the module index, not the row index.
            parent.position = i;
            list.add(parent);

            addDetailItem(list, item);
        }

        return list;
    }

    private void addDetailItem(ArrayList<Item> list, DocumentItem parent) {
        // A module without documents still keeps its title row.
        if (parent.list == null || parent.list.isEmpty()) {
            return;
        }

        for (DocumentDetailItem item : parent.list) {
            Item detail = new Item();
            detail.type = DOCUMENT_TYPE_ITEM;
            detail.id = item.id;
            detail.source_url = item.source_url;
            detail.title = item.title;
            detail.date = item.date;
            list.add(detail);
        }
    }

    @Override
    public boolean isPublishDataEmpty() {
        // Emptiness is judged only by the module list, so modules with no documents still count as
        // data.
        if (data == null) {
            return true;
        }
        return data.list == null || data.list.isEmpty();
    }

    @Override
    public int getLastId() {
        // Always 0, and hasMore is always false: the index is loaded as a single page.
        return 0;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    public class Data implements NoProguard {
        public List<DocumentItem> list;
    }

    public class DocumentItem implements NoProguard {
        public String mod_name;
        public int mod_id;
        public int has_more;
        public List<DocumentDetailItem> list;
    }

    public class DocumentDetailItem implements NoProguard {
        public int id;
        public String date;
        public String title;
        public String source_url;
    }

    public class Item implements NoProguard {
        /**
         * Holds DOCUMENT_TYPE_TITLE or DOCUMENT_TYPE_ITEM. Title rows fill the module fields and
         * position; document rows fill id, date, title and source_url.
         */
        public int type;

        public int id;
        public String date;
        public String title;
        public String source_url;

        public int position;
        public int mod_id;
        public String mod_name;
        public int has_more;

        public boolean hasMore() {
            return has_more == 1;
        }
    }
}
