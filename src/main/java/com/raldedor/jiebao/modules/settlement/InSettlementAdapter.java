/*
 * Adapter that turns settlement items into ListTwoB rows: the title is shown as the title, day as
 * the subtitle and pre_money as the tips. Rows are recycled through a ViewHolder stored in each
 * view's tag.
 */
package com.raldedor.jiebao.modules.settlement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListTwoB;

import java.util.ArrayList;
import java.util.List;

public class InSettlementAdapter extends BaseAdapter {

    public Context mContext;
    public List<InSettlementListResult.Item> mItems = new ArrayList<>();

    public InSettlementAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public InSettlementListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view already carries its holder in the tag, so findViewById runs only when a
        // new row is inflated.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_in_settlement_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.listItem = (ListTwoB) convertView.findViewById(R.id.listTwoB);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        InSettlementListResult.Item itemData = getItem(position);
        viewHolder.listItem.setTitle(itemData.title);
        viewHolder.listItem.setSubTitle(itemData.day);
        viewHolder.listItem.setTips(itemData.pre_money);
        return convertView;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the given list replaces mItems
     * by reference, and the list view is told to redraw.
     */
    public void setItems(List<InSettlementListResult.Item> items) {
        if (items == null) {
            return;
        }
        this.mItems = items;
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ListTwoB listItem;

        public ViewHolder() {}
    }
}
