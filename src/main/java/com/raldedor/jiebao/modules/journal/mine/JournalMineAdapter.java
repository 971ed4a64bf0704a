/*
 * Feeds a ListView a flat list that mixes section title rows and journal day rows, telling them
 * apart by each item's itemType. getView picks a builder per type, and each builder reuses
 * recycled views through a tagged holder. Day rows carry their item as the container's tag, so one
 * shared click listener can open DayDetailActivity for the tapped day. setItems replaces the whole
 * list and redraws.
 */
package com.raldedor.jiebao.modules.journal.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.kotlin.journal.day.DayDetailActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class JournalMineAdapter extends BaseAdapter {

    public List<JournalMineResult.Item> mItems = new ArrayList<JournalMineResult.Item>();
    public Activity mActivity;

    public JournalMineAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, title and day; getItemViewType must return values in 0..1, which
        // VIEW_TYPE_TITLE and VIEW_TYPE_ITEM are.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType;
    }

    @Override
    public JournalMineResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an item across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == JournalMineResult.VIEW_TYPE_TITLE) {
            convertView = buildTitleView(position, convertView);
        } else if (getItemViewType(position) == JournalMineResult.VIEW_TYPE_ITEM) {
            convertView = buildItemView(position, convertView);
        }
        return convertView;
    }


    private View buildTitleView(int position, View convertView) {
        TitleViewHolder holder = null;
        // A recycled view of this type already has a TitleViewHolder as its tag, so only a fresh
        // view is inflated and looked up.
        if (convertView == null) {
            holder = new TitleViewHolder();
            convertView = InflaterService.getInstance().inflate(mActivity, R.layout.adapter_journal_main_title, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.viewLine = convertView.findViewById(R.id.viewLine);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        int type = getItem(position).type;
        // Type 1 and type 2 sections get their own title string; any other type sets no text.
        if (type == 1) {
            holder.tvTitle.setText(mActivity.getResources().getString(R.string.fragment_journal_mine_adapter_item_title_1));
        } else if (type == 2) {
            holder.tvTitle.setText(mActivity.getResources().getString(R.string.fragment_journal_mine_adapter_item_title_3));
        }
        // Only the first row hides the divider line, so no line sits above the top section.
        if (position == 0) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private View buildItemView(int position, View convertView) {
        ItemViewHolder holder = null;
        if (convertView == null) {
            holder = new ItemViewHolder();
            convertView = InflaterService.getInstance().inflate(mActivity, R.layout.adapter_journal_main_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            holder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        JournalMineResult.Item item = getItem(position);
        holder.tvTitle.setText(item.date + "  " + item.week);
        // The status label shows only for status 1; any other value hides it.
        if (item.status == 1) {
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        // The tag is refreshed and the listener reattached on every bind, so a recycled row opens
        // its current item.
        holder.llContainer.setTag(item);
        holder.llContainer.setOnClickListener(mOnClickListener);
        return convertView;
    }

    public void setItems(List<JournalMineResult.Item> vals) {
        // A null list is ignored and the current rows stay; otherwise the given list itself is
        // kept, not a copy.
        if (vals == null) {
            return;
        }
        mItems = vals;
        notifyDataSetChanged();
    }


    class TitleViewHolder {
        TextView tvTitle;
        View viewLine;
    }

    class ItemViewHolder {
        TextView tvTitle;
        TextView tvStatus;
        LinearLayout llContainer;
    }

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            JournalMineResult.Item tag = (JournalMineResult.Item) v.getTag();
            // Opens the day screen with the row's log id, the current account's mid, and the date
            // parsed as yyyy-MM-dd and divided by 1000 with integer division, e.g. 1700000000123
            // becomes "1700000000".
            DayDetailActivity.Companion.start(mActivity,
                    String.valueOf(tag.log_id),
                    AccountManager.getInstance().getMid(),
                    String.valueOf(TimeUtils.parseTime(tag.date, "yyyy-MM-dd") / 1000L));
        }
    };
}
