/*
 * Renders the subordinate journal list as a flat ListView with two row kinds, title rows and date
 * rows, chosen by each item's itemType. getView dispatches to getTitleView or getItemView, and
 * each reuses a recycled view through a holder kept in the view's tag. Date rows store their item
 * on llContainer so the shared click listener can open JournalBranchListActivity for that date.
 * setItems swaps the whole backing list and redraws.
 */
package com.raldedor.jiebao.modules.journal.branch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.journal.branch.list.JournalBranchListActivity;

import java.util.ArrayList;
import java.util.List;

public class JournalBranchAdapter extends BaseAdapter {

    public Context mContext;
    /**
     * Starts empty, so getCount is 0 before the first setItems.
     */
    public List<JournalBranchResult.Item> mItems = new ArrayList<>();

    public JournalBranchAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public JournalBranchResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // itemType is 0 for titles and 1 for date rows, which matches the two view types reported
        // by getViewTypeCount. ListView only passes back a convertView of the same type, so the
        // holder casts below line up.
        return mItems.get(position).itemType;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);

        if (type == JournalBranchResult.JOURNAL_BRANCH_TITLE) {
            convertView = getTitleView(position, convertView);
        } else if (type == JournalBranchResult.JOURNAL_BRANCH_ITEM) {
            convertView = getItemView(position, convertView);
        }

        return convertView;
    }

    private View getTitleView(int position, View convertView) {
        TitleViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new TitleViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_journal_branch_title, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.viewLine = convertView.findViewById(R.id.viewLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TitleViewHolder) convertView.getTag();
        }

        // The title reads the journal type copied from the run it heads: type 1 shows item_title_1
        // and type 2 shows item_title_3.
        int type = getItem(position).type;
        if (type == 1) {
            viewHolder.tvTitle.setText(mContext.getResources().getString(R.string.fragment_journal_mine_adapter_item_title_1));
        } else if (type == 2) {
            viewHolder.tvTitle.setText(mContext.getResources().getString(R.string.fragment_journal_mine_adapter_item_title_3));
        }

        // The top row gets no separator line; every later title gets one to split it from the run
        // above.
        if (position == 0) {
            viewHolder.viewLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private View getItemView(int position, View convertView) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_journal_branch_item, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            viewHolder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            viewHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            viewHolder.viewBottomLine = convertView.findViewById(R.id.viewBottomLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        JournalBranchResult.Item item = getItem(position);
        viewHolder.tvTitle.setText(item.date + "  " + item.week);
        // Only type 1 rows show a status, with submit_num formatted into the status string.
        if (item.type == 1) {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(String.format(mContext.getResources().getString(R.string.journal_branch_fragment_adapter_status), item.submit_num));
        } else {
            viewHolder.tvStatus.setVisibility(View.GONE);
        }

        // The tag carries the item to the shared listener, so one listener serves every row.
        viewHolder.llContainer.setTag(item);
        viewHolder.llContainer.setOnClickListener(mOnClickListener);

        // Hide the divider on the last row and before a row of another view type
        if (position == getCount() - 1 || item.itemType != getItem(position + 1).itemType) {
            // The last-position test runs first, which keeps getItem(position + 1) in range; with
            // 5 rows, row 4 never reads a row 5.
            viewHolder.viewBottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewBottomLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the item stored by getItemView and opens the list screen for its date.
            JournalBranchResult.Item item = (JournalBranchResult.Item) v.getTag();
            JournalBranchListActivity.launch(mContext, item.date);
        }
    };

    /**
     * A null list is ignored and the current rows stay; otherwise the given list object itself
     * becomes mItems.
     */
    public void setItems(List<JournalBranchResult.Item> items) {
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    /**
     * Holder for date rows, cached in the row view's tag so findViewById runs only when a view is
     * first inflated.
     */
    class ItemViewHolder {
        public TextView tvTitle;
        public TextView tvStatus;
        public LinearLayout llContainer;
        public View viewBottomLine;
    }


    /**
     * Holder for title rows, cached the same way.
     */
    class TitleViewHolder {
        public TextView tvTitle;
        public View viewLine;
    }
}
