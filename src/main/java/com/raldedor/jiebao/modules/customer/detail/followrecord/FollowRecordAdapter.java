/*
 * Renders follow-up records as a vertical timeline in a ListView. Each inflated row caches its
 * child views in a ViewHolder, and every bind resets each field so a recycled row shows nothing
 * left over from an earlier record. The row position sets the timeline look. The first row hides
 * its top connector, uses its own dot and title colour, and is the only row with a visible edit
 * button. The last row hides its bottom connector. Edit clicks go to the listener, with the record
 * stored in the view's tag.
 */
package com.raldedor.jiebao.modules.customer.detail.followrecord;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：跟进记录
 */
public class FollowRecordAdapter extends BaseAdapter {
    public Context mContext;
    public List<FollowRecordResult.Item> items = new ArrayList<>();

    public FollowRecordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the old rows stay. Any other list is kept as the same object, not
     * copied, and the ListView redraws.
     */
    public void setItems(List<FollowRecordResult.Item> items) {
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
    public FollowRecordResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_detail_view, null);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.item_customer_detail_layout);
            holder.topLine = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_top_line);
            holder.bottomLine = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_bottom_line);
            holder.pointView = (ImageView) convertView.findViewById(R.id.item_customer_detail_todo_point);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_title);
            holder.nextTimeView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_next_time);
            holder.pTimeView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_p_time);
            holder.editView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_edit);
            holder.actionView = (TextView) convertView.findViewById(R.id.item_customer_detail_todo_action);

            // Storing the holder in the tag lets recycled rows skip the findViewById lookups in
            // the branch below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FollowRecordResult.Item todo = getItem(position);

        holder.itemLayout.setVisibility(View.VISIBLE);

        // Position 0 starts the timeline, so it has no connector above it and uses a different dot
        // drawable.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.pointView.setImageResource(R.drawable.icon_shijian_kehu);
        }else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.pointView.setImageResource(R.drawable.icon_shijianz_kuhu);
        }

        // With a single item, position 0 is both first and last, so both connectors are hidden.
        if (position == items.size() - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // The record goes into the button's tag on every bind, because a recycled row may now
        // belong to a different record. The click handler reads the tag, and the listener is
        // looked up only at click time.
        if (position == 0) {
            holder.editView.setText(mContext.getString(R.string.fragment_follow_record_edit));
            holder.editView.setBackgroundDrawable(null);
            holder.editView.setTag(todo);
            holder.editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onClick(view);
                    }
                }
            });
            holder.editView.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space, so the other rows line up with
            // the first one.
            holder.editView.setVisibility(View.INVISIBLE);
        }

        // A null or empty field is cleared rather than skipped, so a recycled row does not keep
        // the previous record's text.
        if (!TextUtils.isEmpty(todo.sale_action_name)) {
            holder.actionView.setText(todo.sale_action_name);
        } else {
            holder.actionView.setText("");
        }

        if (!TextUtils.isEmpty(todo.create_at)) {
            holder.timeView.setText(todo.create_at);
        } else {
            holder.timeView.setText("");
        }

        if (!TextUtils.isEmpty(todo.msg)) {
            holder.titleView.setText(todo.msg);

            if (position == 0) {
                holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.c_font_a));
            }else{
                holder.titleView.setTextColor(ContextCompat.getColor(mContext, R.color.c_font_b));
            }
        } else {
            holder.titleView.setText("");
        }

        // A value of zero or less means no next follow-up, and the view collapses.
        // setCompoundDrawables does not size the drawable itself, so its bounds are set from its
        // minimum size first. The value is formatted by TimeUtils.formatSeconds as year-month-day
        // hour-minute.
        if (todo.next_at > 0) {
            Drawable nextTimeDraw = ContextCompat.getDrawable(mContext, R.drawable.icon_time_kehu_gray);
            nextTimeDraw.setBounds(0, 0, nextTimeDraw.getMinimumWidth(), nextTimeDraw.getMinimumHeight());
            holder.nextTimeView.setCompoundDrawables(nextTimeDraw, null, null, null);
            holder.nextTimeView.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.ds10));
            holder.nextTimeView.setText(mContext.getString(R.string.fragment_follow_record_next_time, TimeUtils.formatSeconds(Long.valueOf(todo.next_at), "yyyy年MM月dd日 HH时mm分")));
            holder.nextTimeView.setVisibility(View.VISIBLE);
        } else {
            holder.nextTimeView.setVisibility(View.GONE);
        }


        // Handled the same way as next_at: a value above zero shows the formatted time, and
        // anything else hides the view.
        if (todo.remind_at > 0) {
            holder.pTimeView.setVisibility(View.VISIBLE);
            holder.pTimeView.setText(mContext.getString(R.string.fragment_follow_record_remind_time, TimeUtils.formatSeconds(Long.valueOf(todo.remind_at), "yyyy年MM月dd日 HH时mm分")));
        } else {
            holder.pTimeView.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the row's child views so each bind can reach them without looking them up again.
     */
    class ViewHolder {
        public View itemLayout;
        public TextView topLine;
        public TextView bottomLine;
        public ImageView pointView;
        public TextView timeView;
        public TextView titleView;
        public TextView nextTimeView;
        public TextView pTimeView;
        public TextView editView;
        public TextView actionView;
    }

    /**
     * Until setListener is called, clicks on the edit button do nothing.
     */
    public FollowRecordListener listener = null;

    public void setListener(FollowRecordListener listener){
        this.listener = listener;
    }

    interface FollowRecordListener{
        void onClick(View view);
    }

}
