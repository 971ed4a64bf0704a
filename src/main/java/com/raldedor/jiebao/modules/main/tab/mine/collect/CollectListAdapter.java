/*
 * Shows collected items as rows with a cover, title and comment count, plus a source for articles
 * or a view count for videos, and tracks which rows are chosen for deletion. Selection lives in
 * dataMap, keyed by collect_id. The shared row click listener either toggles that map and reports
 * it to the activity through DelCollectNum or, outside select mode, opens the item as a web page
 * or a video. The activity flips select mode and calls notifyDataSetChanged itself, so checkboxes
 * redraw only after that call.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectListAdapter extends BaseAdapter {

    private boolean isSelect;
    private Activity mContext;
    private List<CollectListResult.Item> mItems = new ArrayList<>();
    /**
     * Selected items by collect_id; rows with the same collect_id share one selected state.
     */
    private Map<String, CollectListResult.Item> dataMap = new HashMap<>();
    private CollectListActivity.DelCollectNum delCollectListener;

    public CollectListAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the old rows stay; otherwise the given list is stored as passed
     * and the rows redraw.
     */
    public void setItems(List<CollectListResult.Item> list) {
        if (list == null) {
            return;
        }
        this.mItems = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag; rows change only after the caller runs notifyDataSetChanged.
     */
    public void setSelectMode(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public CollectListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated once and its views are cached in a ViewHolder tag, which a recycled
        // row reuses.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_collect_course_list, null);
            holder = new ViewHolder();
            holder.coverImg = (SimpleDraweeView) convertView.findViewById(R.id.item_collect_course_bg_icon);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_collect_course_is_select);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.item_news_view_video);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_collect_course_title_tv);
            holder.commentTv = (TextView) convertView.findViewById(R.id.item_collect_course_comm_tv);
            holder.readTv = (TextView) convertView.findViewById(R.id.item_collect_course_read_tv);
            holder.sourceTv = (TextView) convertView.findViewById(R.id.item_collect_course_result_tv);
            holder.mView = (LinearLayout) convertView.findViewById(R.id.item_collect_course_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectListResult.Item item = getItem(position);
        // The checkbox is set on every bind, because a recycled row may still carry another item's
        // icon or visibility.
        if (isSelect) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            if (dataMap.containsKey(item.collect_id)) {
                holder.selectIcon.setImageResource(R.drawable.icon_choice_n);
            } else {
                holder.selectIcon.setImageResource(R.drawable.icon_me_item_checkbox_normal);
            }
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.titleTv.setText(item.title);
        // Type 1 is an article, type 2 a video
        switch (item.type) {
            case 1:
                holder.videoIcon.setVisibility(View.GONE);
                holder.sourceTv.setVisibility(View.VISIBLE);
                holder.readTv.setVisibility(View.GONE);
                holder.sourceTv.setText(item.source);
                break;
            case 2:
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.sourceTv.setVisibility(View.GONE);
                holder.readTv.setVisibility(View.VISIBLE);
                holder.readTv.setText(String.valueOf(item.views));
                break;
        }
        holder.coverImg.setImageURI(item.thumb);
        holder.commentTv.setText(String.valueOf(item.comments));
        // The row's item travels in its tag, so one shared click listener knows which item was
        // tapped.
        holder.mView.setTag(item);
        holder.mView.setOnClickListener(clickListener);
        return convertView;
    }

    public void clearSelection() {
        dataMap.clear();
    }

    class ViewHolder {
        LinearLayout mView;
        SimpleDraweeView coverImg;
        ImageView selectIcon, videoIcon;
        TextView titleTv, commentTv, readTv, extraTv, sourceTv;
    }

    // In selection mode toggles the item, otherwise opens it
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CollectListResult.Item item = (CollectListResult.Item) v.getTag();
            if (isSelect) {
                // Toggles the item and redraws so its icon changes, then passes the whole map, not
                // a copy, to the activity. The listener must be set before select mode is used.
                if (dataMap.containsKey(item.collect_id)) {
                    dataMap.remove(item.collect_id);
                } else {
                    dataMap.put(item.collect_id, item);
                }
                notifyDataSetChanged();
                delCollectListener.onSelectionChanged(dataMap);
            } else {
                // Type 1 opens the url in a web page with an empty title; type 2 opens the video
                // screen with id, url and cover; other types do nothing.
                switch (item.type) {
                    case 1:
                        H5Activity.start(mContext, "", item.url);
                        break;
                    case 2:
                        NewsVideoActivity.start(mContext, item.id, item.url, item.thumb);
                        break;
                }
            }
        }
    };

    public void setDelCollectListener(CollectListActivity.DelCollectNum delCollectListener) {
        this.delCollectListener = delCollectListener;
    }
}
