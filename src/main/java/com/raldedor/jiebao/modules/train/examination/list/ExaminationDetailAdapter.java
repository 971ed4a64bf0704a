/*
 * Binds examination detail items to list rows that show a title and a formatted progress text, and
 * opens the item's url in H5Activity when a row's content area is tapped. Rows reuse a ViewHolder
 * kept in the view tag. The shared click listener finds its item through the position stored on
 * rlContent's tag, so getView must set that tag every time it binds a row.
 */
package com.raldedor.jiebao.modules.train.examination.list;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.train.examination.list.ExaminationDetailResult.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：列表适配器
 */

public class ExaminationDetailAdapter extends BaseAdapter {
    public Context mContext;
    public List<Item> mItems = new ArrayList<Item>();

    class ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;
        public RelativeLayout rlContent;
    }

    public ExaminationDetailAdapter(Context context) {
        super();

        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;

        // Inflates a new row only when no recycled view is given. Otherwise it takes the cached
        // holder back out of the view tag.
        if (v == null) {
            holder = new ViewHolder();

            v = InflaterService.getInstance().inflate(mContext, R.layout.item_examination_tab_adapter, null);
            holder.tvTitle = (TextView) v.findViewById(R.id.item_news_test_exam_num_tv);
            holder.tvContent = (TextView) v.findViewById(R.id.item_news_test_topic_num_tv);
            holder.rlContent = (RelativeLayout) v.findViewById(R.id.rlContent);

            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        Item item = getItem(position);
        holder.tvTitle.setText(item.title);
        // Passes the completed count first and the total second to the format string. The result
        // goes through Html.fromHtml, so the format may contain markup.
        holder.tvContent.setText(Html.fromHtml(mContext.getString(R.string.examination_item_content_format,
                item.completed_qst_num, item.qst_num)));

        // Reset on every bind because a recycled row can now show a different position.
        holder.rlContent.setTag(position);
        holder.rlContent.setOnClickListener(mOnClickListener);

        return v;
    }

    public void setItems(List<Item> items) {
        // A null list is ignored and the rows already shown stay in place.
        if (items == null) {
            return;
        }

        // Keeps a reference to the caller's list rather than a copy, then redraws the rows.
        mItems = items;
        notifyDataSetChanged();
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position set in getView by turning the tag into a string and parsing
            // it.
            int position = Integer.valueOf(v.getTag().toString());
            Item item = mItems.get(position);
            H5Activity.start(mContext, "", item.url);
        }
    };
}
