/*
 * Feeds give-insurance items into a ListView row layout, showing each item's title, subtitle,
 * cover image and an optional limited-quantity label. Items arrive through setItems, and getView
 * builds or recycles rows with an InsHolder kept as the row's tag. One click listener is shared by
 * every row and opens the tapped item's product_url in H5Activity; it finds the item because the
 * row's detail container carries that item as its tag.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class GiveInsuranceAdapter extends BaseAdapter {
    public List<GiveInsuranceListResult.Item> mItems = new ArrayList<>();
    public Activity mContext;

    public GiveInsuranceAdapter(Activity context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the previous items stay shown; otherwise the given list itself is
     * kept, not copied, and the view is told to redraw.
     */
    public void setItems(List<GiveInsuranceListResult.Item> items) {
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public GiveInsuranceListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Child views are looked up only when no recycled row is offered; a recycled row brings back
     * its InsHolder through getTag, so every field below must be rewritten for the new position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        InsHolder holder = null;
        View vi = convertView;
        if ( null == convertView){
            holder = new InsHolder();
            vi = LayoutInflater.from(mContext).inflate(R.layout.item_give_insurance_view, null);
            holder.iconView = (SimpleDraweeView) vi.findViewById(R.id.give_insurance_list_icon);
            holder.titleView = (TextView) vi.findViewById(R.id.give_insurance_list_name);
            holder.subtitleView = (TextView) vi.findViewById(R.id.give_insurance_list_context);
            holder.numView = (TextView) vi.findViewById(R.id.give_imsurance_num);
            holder.mView = (LinearLayout)vi.findViewById(R.id.give_insurance_list_context_detail_view);
            vi.setTag(holder);
        } else {
            holder = (InsHolder)vi.getTag();
        }

        GiveInsuranceListResult.Item item = getItem(position);

        holder.titleView.setText(item.title);
        holder.subtitleView.setText(item.sub_title);
        holder.iconView.setImageURI(item.cover_img);
        holder.mView.setTag(item);
        holder.mView.setOnClickListener(itemClickListener);
        // num is a string parsed as a long, so it must hold digits: "0" hides the label, while
        // "50" shows 限量50份; null or non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if( Long.valueOf(item.num) == 0 ){
            holder.numView.setVisibility(View.GONE);
        } else {
            holder.numView.setVisibility(View.VISIBLE);
            holder.numView.setText("限量"+item.num+"份");
        }
        return vi;
    }

    /**
     * Reads the item from the clicked view's tag set in getView and passes an empty title to
     * H5Activity.start.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GiveInsuranceListResult.Item item = (GiveInsuranceListResult.Item)v.getTag();
            H5Activity.start(mContext,"", item.product_url);
        }
    };

    class InsHolder {
        public SimpleDraweeView iconView;
        public TextView         titleView;
        public TextView         subtitleView;
        public TextView         numView;
        public LinearLayout     mView;
    }
}
