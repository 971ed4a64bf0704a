/*
 * Backs the income detail list. setItems swaps in a new item list and notifies the list. getView
 * binds each Item's title and create_at onto a ListTwoB row and wraps the money in a format
 * resource. Rows are reused through a ViewHolder stored in the view tag.
 */
package com.raldedor.jiebao.modules.income.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListTwoB;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailAdapter extends BaseAdapter {

    public Context mContext;
    public List<IncomeDetailListResult.Item> mItems = new ArrayList<>();

    public IncomeDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * A null list is ignored and the previous rows stay. Otherwise the given list is kept by
     * reference and the view redraws.
     */
    public void setItems(List<IncomeDetailListResult.Item> mItems) {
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
    public IncomeDetailListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and not item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and tagged; a recycled convertView already carries its
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            // Reuses the month list row layout, which is why the same listTwoB id is looked up
            // here.
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_income_month_list_item, null);
            holder.itemView = convertView.findViewById(R.id.listTwoB);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        IncomeDetailListResult.Item model = getItem(position);
        holder.itemView.setTitle(model.title);
        holder.itemView.setSubTitle(model.create_at);
        // Money goes through a format resource, unlike the month adapter, which shows it raw.
        holder.itemView.setTips(String.format(mContext.getResources().getString(R.string.income_history_list_item_date_format_money), model.money));

        return convertView;
    }

    class ViewHolder {
        public ListTwoB itemView;
    }
}
