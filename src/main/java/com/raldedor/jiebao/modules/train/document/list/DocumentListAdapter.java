/*
 * Shows a list of document entries and opens a tapped document in a viewer chosen by the end of
 * its source URL. Each row shows a title and a date. setItems swaps in the list and redraws it,
 * and getView builds a row or reuses one through a holder kept in the view's tag. Each row's
 * content layout carries its item as a tag, and the shared click listener reads it back to choose
 * the PDF reader, direct web display or the online Office viewer.
 */
package com.raldedor.jiebao.modules.train.document.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.PDFReadActivity;

import java.util.ArrayList;
import java.util.List;

public class DocumentListAdapter extends BaseAdapter {

    public Context mContext;

    /**
     * Starts empty, so getCount returns 0 before any data arrives. setItems replaces this
     * reference with the caller's list rather than copying it.
     */
    public List<DocumentListResult.Item> mItems = new ArrayList<>();

    public DocumentListAdapter(Context context) {
        this.mContext = context;
    }

    public void setItems(List<DocumentListResult.Item> items) {
        // A null list is ignored, so the rows already shown stay in place.
        if(items == null) return;
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DocumentListResult.Item getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an id only matches the same item while the list
        // is unchanged.
        return i;
    }

    class ItemViewHolder {
        public TextView title;
        public TextView tips;
        public LinearLayout rlContent;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        return bindItemView(i, v);

    }

    /**
     * A fresh view gets a new holder stored in its tag, and a recycled view returns its existing
     * holder, so findViewById runs once per inflated row. The item is bound on every call, because
     * a recycled row may have shown another entry.
     */
    private View bindItemView(int i, View v) {
        ItemViewHolder paper = null;
        if (v == null) {
            paper = new ItemViewHolder();
            v = InflaterService.getInstance().inflate(mContext,
                    R.layout.item_document_tab_list_item, null);
            paper.title = (TextView) v
                    .findViewById(R.id.item_news_test_exam_num_tv);
            paper.tips = (TextView) v
                    .findViewById(R.id.item_news_test_topic_num_tv);
            paper.rlContent = (LinearLayout) v
                    .findViewById(R.id.rlContent);
            v.setTag(paper);
        } else {
            paper = (ItemViewHolder) v.getTag();
        }

        DocumentListResult.Item item = mItems.get(i);

        paper.title.setText(item.title);
        paper.tips.setText(item.date);

        // The item is attached to the clickable layout so the shared listener can tell which row
        // was tapped without knowing its position.
        paper.rlContent.setTag(item);
        paper.rlContent.setOnClickListener(mOnClickListener);

        return v;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views with no attached item are ignored.
            if(v.getTag() == null) return;
            DocumentListResult.Item item = (DocumentListResult.Item) v.getTag();
            // The suffix checks are case-sensitive, so a URL ending in ".PDF" falls through to the
            // Office viewer branch. For example, "x/a.docx" matches neither suffix and is passed
            // to the viewer URL as an encoded src value. The int id is turned into a string with
            // +"".
            if(item.source_url.endsWith(".pdf")) {
                PDFReadActivity.launchWithReport(mContext, item.title, item.source_url,
                        item.id+"", true);
            }else if(item.source_url.endsWith(".plain")) {
                // A URL ending in ".plain" is loaded as it is in the web page activity, with no
                // viewer wrapper.
                H5Activity.startWithReport(mContext, item.title, item.source_url,
                        "资料", item.id+"", true);
            }else {
                // Other document types are shown through the online Office viewer
                H5Activity.startWithReport(mContext, item.title,
                        "https://view.officeapps.live.com/op/view.aspx?src="
                                + Uri.encode(item.source_url), "资料", item.id+"", true);
            }
        }
    };
}
