/*
 * Binds each clock-in record to a timeline row: a point icon with connector lines above and below,
 * the clock time, the place and an optional description. Views are cached in a holder kept in the
 * row's tag. Because rows are reused, every visibility is set on each bind rather than left over
 * from the row's previous use.
 */
package com.raldedor.jiebao.modules.daka.record;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class CheckWorkRecordAdapter extends BaseAdapter {

    public Context mContext;
    public List<CheckWorkRecordResult.Item> items = new ArrayList<>();

    public CheckWorkRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the current items are kept; otherwise the given list itself is
     * stored and the view is refreshed.
     */
    public void setItems(List<CheckWorkRecordResult.Item> items) {
        if (items == null) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CheckWorkRecordResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the inflater does not apply the list's layout params to the
            // row's root view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_check_work_record_view, null);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.item_customer_detail_layout);
            holder.topLineView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_top_line);
            holder.bottomLineView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_bottom_line);
            holder.pointView = (ImageView) convertView.findViewById(R.id.item_customer_detail_todo_point);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_title);
            holder.nextTimeView = (TextView) convertView
                    .findViewById(R.id.item_customer_detail_todo_next_time);
            holder.descView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CheckWorkRecordResult.Item item = getItem(position);
        holder.itemLayout.setVisibility(View.VISIBLE);
        // The first row hides the line above its point and the last row hides the line below, so
        // the timeline starts and ends at a point; with one item, both lines are hidden. INVISIBLE
        // rather than GONE keeps every row the same size.
        if (position == 0) {
            holder.topLineView.setVisibility(View.INVISIBLE);
            holder.pointView.setImageResource(R.drawable.icon_shijian_kehu);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.pointView.setImageResource(R.drawable.icon_shijian_kehu);
        }

        if (position == items.size() - 1) {
            holder.bottomLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLineView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText("打卡时间：" + item.clockAt);
        holder.nextTimeView.setText("打卡地点：" + item.address);
        // TextUtils.isEmpty covers both null and "", so a record without a description drops the
        // whole line instead of showing the label alone.
        if (TextUtils.isEmpty(item.desc)) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setText("说明：" + item.desc);
            holder.descView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        public View itemLayout;
        public TextView topLineView;
        public TextView bottomLineView;
        public ImageView pointView;
        public TextView titleView;
        public TextView nextTimeView;
        public TextView descView;
    }
}
