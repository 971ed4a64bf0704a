/*
 * Renders the flattened document index with two row layouts. Module title rows carry a "more"
 * marker and a divider, and document rows carry a title and a date. getItemViewType returns each
 * item's type directly, so the list view recycles rows per kind. One click listener serves both
 * kinds. A title opens that module's full list. A document opens a PDF reader, an in-app web page
 * or an external web viewer, depending on its URL suffix.
 */
package com.raldedor.jiebao.modules.train.document;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.PDFReadActivity;
import com.raldedor.jiebao.modules.train.document.list.DocumentListFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DocumentAdapter extends BaseAdapter {

    public Context mContext;
    public List<DocumentResult.Item> mItems = new ArrayList<>();

    public DocumentAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // One type per row kind: DOCUMENT_TYPE_TITLE (0) and DOCUMENT_TYPE_ITEM (1).
        // getItemViewType must therefore return only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Guard for an empty list: type 0 is returned.
        if (mItems.isEmpty()) {
            return 0;
        }
        return mItems.get(position).type;
    }

    @Override
    public DocumentResult.Item getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The list view recycles rows per view type, so a recycled view arriving here was built by
        // the same helper, and the holder cast inside that helper matches.
        if (getItemViewType(position) == DocumentResult.DOCUMENT_TYPE_TITLE) {
            view = getTitleView(position, view);
        } else if (getItemViewType(position) == DocumentResult.DOCUMENT_TYPE_ITEM) {
            view = getItemView(position, view);
        }
        return view;
    }

    private View getTitleView(int position, View view) {
        ItemTitleViewHolder holder;

        if (view == null) {
            holder = new ItemTitleViewHolder();
            view = InflaterService.getInstance().inflate(mContext, R.layout.item_document_tab_list_title, null);
            holder.title = (TextView) view.findViewById(R.id.view_main_item_lift_tv);
            holder.tvMore = (TextView) view.findViewById(R.id.view_main_item_right_tv);
            holder.viewLien = view.findViewById(R.id.viewLien);
            holder.rlContent = (RelativeLayout) view.findViewById(R.id.rlContent);
            view.setTag(holder);
        } else {
            holder = (ItemTitleViewHolder) view.getTag();
        }

        DocumentResult.Item item = mItems.get(position);

        // The "more" marker shows only when has_more is 1.
        if (item.hasMore()) {
            holder.tvMore.setVisibility(View.VISIBLE);
        } else {
            holder.tvMore.setVisibility(View.GONE);
        }

        // The top row gets no divider; every later title row has one separating it from the
        // section above.
        if (position == 0) {
            holder.viewLien.setVisibility(View.GONE);
        } else {
            holder.viewLien.setVisibility(View.VISIBLE);
        }

        holder.title.setText(item.mod_name);
        // Tagging the item here lets the shared listener use its type to tell a title click from a
        // document click.
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(mOnClickListener);
        return view;
    }

    private View getItemView(int position, View view) {
        ItemViewHolder holder;

        if (view == null) {
            holder = new ItemViewHolder();
            view = InflaterService.getInstance().inflate(mContext, R.layout.item_document_tab_list_item, null);
            holder.title = (TextView) view.findViewById(R.id.item_news_test_exam_num_tv);
            holder.tips = (TextView) view.findViewById(R.id.item_news_test_topic_num_tv);
            holder.rlContent = (LinearLayout) view.findViewById(R.id.rlContent);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        DocumentResult.Item item = mItems.get(position);
        holder.title.setText(item.title);
        // The second line shows the document date as delivered.
        holder.tips.setText(item.date);
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(mOnClickListener);
        return view;
    }

    public void setItems(List<DocumentResult.Item> items) {
        if (items != null) {
            mItems = items;
            notifyDataSetChanged();
        }
    }

    class ItemTitleViewHolder {
        public TextView title;
        public TextView tvMore;
        public View viewLien;
        public RelativeLayout rlContent;
    }

    class ItemViewHolder {
        public TextView title;
        public TextView tips;
        public LinearLayout rlContent;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            DocumentResult.Item item = (DocumentResult.Item) v.getTag();
            if (item.type == DocumentResult.DOCUMENT_TYPE_TITLE) {
                // The module id is passed as text, e.g. 7 becomes "7".
                DocumentListFragmentActivity.start(mContext, item.mod_name, item.mod_id + "");
            } else if (item.type == DocumentResult.DOCUMENT_TYPE_ITEM) {
                // The suffix test is case-sensitive, so a URL ending in ".PDF" falls through to
                // the last branch.
                if (item.source_url.endsWith(".pdf")) {
                    PDFReadActivity.launchWithReport(mContext, item.title, item.source_url, String.valueOf(item.id), true);
                } else if (item.source_url.endsWith(".plain")) {
                    // Plain pages open directly in the web screen with a fixed label, the document
                    // id as text and a true flag.
                    H5Activity.startWithReport(mContext, item.title, item.source_url, "资料", String.valueOf(item.id), true);
                } else {
                    // Any other file type is shown through an external web document viewer. The
                    // source URL is fully encoded as its src parameter, e.g. ':' becomes %3A and
                    // '/' becomes %2F.
                    H5Activity.startWithReport(mContext, item.title, "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(item.source_url), "资料", String.valueOf(item.id), true);
                }
            }
        }
    };
}
