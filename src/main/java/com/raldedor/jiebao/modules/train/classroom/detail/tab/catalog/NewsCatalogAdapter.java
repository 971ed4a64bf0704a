/*
 * Backs the catalog list. setItems swaps in the list the fragment hands over, and getView binds
 * each title, marking the item whose id matches selectedVideoId with a different color. Tapping a
 * title reopens the video screen for that item. Each title view carries its item as a tag, and the
 * one shared click listener reads the item back from that tag.
 */
package com.raldedor.jiebao.modules.train.classroom.detail.tab.catalog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条-目录Adapter
 */
public class NewsCatalogAdapter extends BaseAdapter {

    /**
     * Row view holder kept as each row's tag, so recycled rows skip findViewById.
     */
    public class Holder {
        public TextView titleTv;
        public TextView topLineTv;
    }

    public Context mContext;
    public List<NewsCatalogResult.Item> items = new ArrayList();
    /**
     * Compared with each item id in getView. The setter does not refresh the list, so the id must
     * be set before items arrive or be followed by notifyDataSetChanged.
     */
    public String selectedVideoId;

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only title views tagged in getView carry an item; a view without a tag is ignored
            // before the cast.
            if (v.getTag() == null) return;

            NewsCatalogResult.Item item = (NewsCatalogResult.Item) v.getTag();

            NewsVideoActivity.start(mContext, item.id, item.video_url, item.cover);
        }
    };

    public NewsCatalogAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NewsCatalogResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view = convertView;
        if (view == null) {
            holder = new Holder();
            // Inflated with a null parent, so the layout attributes on the row's root in the XML
            // are not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news_catalog, null);
            holder.titleTv = (TextView) view.findViewById(R.id.item_news_catalog_tv);
            holder.topLineTv = (TextView) view.findViewById(R.id.item_news_catalog_topLine_tv);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        NewsCatalogResult.Item model = getItem(position);
        // Only the first row shows the top-line view. The else branch is needed because a recycled
        // first row would otherwise keep it visible at a later position.
        if (position == 0)
            holder.topLineTv.setVisibility(View.VISIBLE);
        else
            holder.topLineTv.setVisibility(View.GONE);
        holder.titleTv.setText(model.title);

        // TextUtils.equals treats two nulls as equal, so an item with a null id is highlighted
        // while no video is selected.
        if(TextUtils.equals(model.id,this.selectedVideoId)){
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.c_font_a));
        }else{
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext,R.color.c_font_b));
        }

        // The tag is reset on every bind, so a recycled row never opens the item it showed before.
        holder.titleTv.setTag(model);
        holder.titleTv.setOnClickListener(itemClickListener);
        return view;
    }

    public void setSelectedVideoId(String selectedVideoId) {
        this.selectedVideoId = selectedVideoId;
    }

    public void setItems(List<NewsCatalogResult.Item> items) {
        // A null list is ignored and the current rows stay. The given list is stored by reference,
        // so later changes to it show on the next redraw.
        if (null == items) return;
        this.items = items;
        notifyDataSetChanged();
    }

}
