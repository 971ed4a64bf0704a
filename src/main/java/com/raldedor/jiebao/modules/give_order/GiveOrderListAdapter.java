/*
 * Feeds order rows to a list view. setItems swaps the backing list and notifies the list view.
 * getView inflates a row only when no recycled view is given, caches its child views in a
 * ViewHolder stored as the row's tag, and fills them from the item at that position. One shared
 * click listener on each row's status area reads the item back from that area's tag and opens its
 * url in H5Activity.
 */
package com.raldedor.jiebao.modules.give_order;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class GiveOrderListAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data arrives.
     */
    public List<GiveOrderListResult.Item> items = new ArrayList<>();

    public GiveOrderListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setItems(List<GiveOrderListResult.Item> items) {
        // A null list is ignored, so the previous rows stay on screen. Otherwise the caller's list
        // itself is kept, so later changes the caller makes to it are seen by this adapter.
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
    public GiveOrderListResult.Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null) {
            // The row is inflated with no parent, so the layout root's own layout parameters are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_give_insurance_order_view,null);
            holder = new ViewHolder();
            holder.createTimeTv = (TextView) convertView.findViewById(R.id.item_order_statue_time_tv);//时间
            holder.statusTv = (TextView) convertView.findViewById(R.id.item_order_statue_tv);//状态
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_order_ins_name_iv);//保险名称
            holder.applicantTv = (TextView) convertView.findViewById(R.id.item_order_statue_applicant_tv);//投保人
            holder.insuredTv = (TextView) convertView.findViewById(R.id.item_order_statue_insured_tv);//被保人

            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.item_order_icon);
            holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.item_order_statue);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        GiveOrderListResult.Item item = getItem(position);
        holder.createTimeTv.setText(item.create_at);
        // The blue color is kept only when status equals "已出单" exactly; any other value, including
        // null, switches to c_font_b. The color is set on every bind because a recycled row may
        // still carry the previous item's color.
        int color = ContextCompat.getColor(mContext, R.color.c_main_blue_n);
        if (!TextUtils.equals("已出单", item.status)){
            color = ContextCompat.getColor(mContext, R.color.c_font_b);
        }
        holder.statusTv.setTextColor(color);
        holder.statusTv.setText(item.status);
        holder.titleTv.setText(item.title);
        holder.applicantTv.setText(item.applicantName);//投保人
        holder.insuredTv.setText(item.insureName);//被保人
        holder.iconView.setImageURI(item.logo);
        // The tag is reset on every bind, so clicking a recycled row opens the item it now shows
        // rather than the one it showed before.
        holder.statusLayout.setTag(item);
        holder.statusLayout.setOnClickListener(itemClickListener);

        return convertView;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }

            GiveOrderListResult.Item item = (GiveOrderListResult.Item) v.getTag();
            // An empty string is passed as the first argument together with the item's url.
            H5Activity.start(mContext,"",item.url);
        }
    };




    class ViewHolder {
        public TextView statusTv;
        public TextView createTimeTv;
        public TextView titleTv;
        public TextView applicantTv; //投保人
        public TextView insuredTv; //被保人

        public SimpleDraweeView iconView;
        public LinearLayout statusLayout;

    }


}
