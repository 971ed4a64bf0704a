/*
 * Adapts income history items into list rows, each titled with its year and month and tipped with
 * its amount. Rows are recycled through a ViewHolder kept in the row's tag. Each item is also
 * stored in the tag of the inner row widget, and the shared click listener reads it back to open
 * the detail screen for that year and month.
 */
package com.raldedor.jiebao.modules.income.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.income.detail.IncomeDetailActivity;
import com.raldedor.uistore.ListOneC;

import java.util.ArrayList;
import java.util.List;

public class IncomeHistoryListAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before any data arrives; setItems swaps in the caller's list
     * itself.
     */
    public List<IncomeHistoryListResult.Item> mItems = new ArrayList<>();
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks on views with no item in their tag are ignored.
            if (v.getTag() == null) return;
            IncomeHistoryListResult.Item item = (IncomeHistoryListResult.Item) v.getTag();
            // mContext is the context given to the constructor, which the activity passes as
            // itself.
            IncomeDetailActivity.start(mContext, item.year, item.month);
        }
    };
    public Context mContext;

    public IncomeHistoryListAdapter(Context context) {
        mContext = context;
    }

    public void setItems(List<IncomeHistoryListResult.Item> items) {
        // A null list is ignored, so mItems is never null and getCount cannot fail.
        if (items == null) return;
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public IncomeHistoryListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflates only when there is no recycled view; the holder is then stored in the root
            // view's tag for reuse.
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_income_history_list_item, null);
            holder = new ViewHolder();
            holder.itemView = (ListOneC) (convertView.findViewById(R.id.listOneC));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) (convertView.getTag());
        }
        IncomeHistoryListResult.Item item = getItem(position);
        // The date format takes year then month, both as strings from the item.
        holder.itemView.setTitle(String.format(mContext.getResources().getString(R.string.income_history_list_item_date_format), item.year, item.month));
        holder.itemView.setTips(String.format(mContext.getResources().getString(R.string.income_history_list_item_date_format_money), item.money));
        // The item goes on the inner ListOneC, not on convertView, whose tag already holds the
        // holder; the click listener reads it from here.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mOnClickListener);
        return convertView;
    }

    class ViewHolder {
        public ListOneC itemView;
    }
}
