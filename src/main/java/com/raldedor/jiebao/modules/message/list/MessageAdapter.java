/*
 * Backs a message list: each row shows a message's title, text, creation date and, while unread, a
 * red marker, and tapping a row opens the detail screen for that message. The hosting screen
 * supplies the rows through setItems, the screen title through setTitle and bulk read state
 * through markAllRead. Row taps flip an item's is_read flag in place, so the next redraw hides its
 * marker.
 */
package com.raldedor.jiebao.modules.message.list;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.message.MessageResult;
import com.raldedor.jiebao.modules.message.detail.MessageDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    /**
     * Date only, in the default locale and time zone, and shared by all rows.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    public List<MessageResult.Item> mItems = new ArrayList<>();
    public String title;
    public String type;
    public Activity mContext;
    public MessageAdapter(Activity mContext,String type) {
        this.mContext = mContext;
        this.type = type;
    }

    public void setItems(List<MessageResult.Item> list){

        if(list ==null){
            return;
        }
        // The adapter keeps the caller's list itself, so later read-flag changes write into that
        // list; a null argument is ignored and the old rows stay.
        mItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MessageResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if(convertView == null){
            // Inflation and view lookups happen only for new rows; recycled rows reuse the
            // ViewHolder stored in their tag.
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.message_list_item, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.item_system_msg_title);
            holder.tvTime = (TextView) convertView.findViewById(R.id.item_system_msg_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.item_system_msg_content);
            holder.tvReward = (TextView) convertView.findViewById(R.id.item_system_msg_red);
            holder.rlView = (LinearLayout) convertView.findViewById(R.id.item_system_msg_rl);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        MessageResult.Item item = getItem(position);

        holder.tvTitle.setText(item.title);
        holder.tvContent.setText(item.text);
        // create_at is treated as seconds, and multiplying by 1000 gives the milliseconds that
        // format expects, e.g. 1500000000 becomes 1500000000000.
        holder.tvTime.setText(format.format(Long.valueOf(item.create_at) * 1000));

        // The row carries its item so the one shared click listener can tell which message was
        // tapped.
        holder.rlView.setTag(item);
        holder.rlView.setOnClickListener(clickListener);

        // Both branches set visibility, because a recycled row may still show the previous item's
        // state.
        if(item.is_read == 0){
            holder.tvReward.setVisibility(View.VISIBLE);
        }else{
            holder.tvReward.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder{
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvContent;
        public TextView tvReward;
        public LinearLayout rlView;
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without an item tag are ignored.
            if(v.getTag()== null){
                return;
            }
            MessageResult.Item item = (MessageResult.Item) v.getTag();
            // title is whatever setTitle stored; the list screen sets it right after building the
            // adapter.
            MessageDetailActivity.start(mContext, item,title+"详情",type);
            // Only the in-memory flag changes here; the marker disappears on the next redraw,
            // which the list screen triggers in onActivityResult.
            item.is_read=1;
        }
    };

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Runs after the server confirms the mark-all-read request, updating local flags and redrawing
     * instead of reloading.
     */
    public void markAllRead() {

        for (MessageResult.Item i:mItems){
            i.is_read =1;
        }
        notifyDataSetChanged();

    }
}
