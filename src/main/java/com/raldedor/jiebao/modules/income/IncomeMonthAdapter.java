/*
 * Backs the month income list. setItems swaps in a new item list and tells the list to redraw.
 * getView binds each Item's title, create_at and money onto a ListTwoB row, reusing rows through a
 * ViewHolder kept in the view tag.
 */
package com.raldedor.jiebao.modules.income;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListTwoB;

import java.util.ArrayList;
import java.util.List;

public class IncomeMonthAdapter extends BaseAdapter {

    public Context mContext;
    public List<IncomeMonthListResult.Item> mItems = new ArrayList<>();

    public IncomeMonthAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the previous rows stay. Otherwise the given list is kept by
     * reference and the view is notified.
     */
    public void setItems(List<IncomeMonthListResult.Item> mItems) {
        if (mItems == null) {
            return;
        }

        this.mItems = mItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public IncomeMonthListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and tagged; a recycled convertView already carries the
        // holder from an earlier call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_income_month_list_item, null);
            holder.itemView = convertView.findViewById(R.id.listTwoB);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IncomeMonthListResult.Item model = getItem(position);
        holder.itemView.setTitle(model.title);
        holder.itemView.setSubTitle(model.create_at);
        holder.itemView.setTips(model.money);

        return convertView;
    }

    class ViewHolder {
        public ListTwoB itemView;
    }
}
