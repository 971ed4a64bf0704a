/*
 * Shows classroom entries as rows with a cover image, a title and a view count, and opens the
 * video screen for an entry when its row is tapped. getView fills one row per item through a
 * reused holder. It also stores that item on the row's content layout, so the shared click
 * listener can read it back. setItems swaps the whole backing list and asks the list view to
 * redraw.
 */
package com.raldedor.jiebao.modules.train.classroom.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.train.classroom.detail.NewsVideoActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassRoomListAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before any data arrives; setItems replaces it with the
     * caller's list object itself.
     */
    public List<ClassRoomListResult.Item> mItems = new ArrayList<>();
    public Context mContext;

    public ClassRoomListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public ClassRoomListResult.Item getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // A fresh row is inflated and its child views are looked up once; recycled rows reuse the
        // holder kept in their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = InflaterService.getInstance().inflate(mContext, R.layout.item_class_room_adapter_view, null);
            holder.tvTitle = (TextView) view.findViewById(R.id.item_news_view_title);
            holder.img = (SimpleDraweeView) view.findViewById(R.id.item_news_view_cover);
            holder.tvRead = (TextView) view.findViewById(R.id.tvRead);
            holder.tvFrom = (TextView) view.findViewById(R.id.item_news_view_from);
            holder.rlContent = (RelativeLayout) view.findViewById(R.id.rlContent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ClassRoomListResult.Item item = mItems.get(position);
        holder.img.setImageURI(item.cover);
        holder.tvTitle.setText(item.title);
        // Both text views show the sum of the two counters. For example, base_views 100 and
        // real_views 5 give "105", and the second view puts the text resource after the number.
        holder.tvRead.setText(String.valueOf(item.base_views + item.real_views));
        holder.tvFrom.setText((item.base_views + item.real_views) + mContext.getString(R.string.cibofang));
        // mOnClickListener reads this tag back, so the tag must be set on the same view the
        // listener is attached to.
        holder.rlContent.setTag(item);
        holder.rlContent.setOnClickListener(mOnClickListener);
        return view;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClassRoomListResult.Item item;
            Object object = v.getTag();
            if (object == null) {
                return;
            }
            item = (ClassRoomListResult.Item) object;
            // String concatenation turns the numeric id into text, e.g. 42 becomes "42".
            NewsVideoActivity.start(mContext, item.id + "", item.video_url, item.cover);
        }
    };

    public void setItems(List<ClassRoomListResult.Item> items) {
        // A null list is ignored, so the current rows stay.
        if (items != null) {
            mItems = items;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        public TextView tvTitle;
        public SimpleDraweeView img;
        public TextView tvRead;
        public TextView tvFrom;
        public RelativeLayout rlContent;
    }
}
