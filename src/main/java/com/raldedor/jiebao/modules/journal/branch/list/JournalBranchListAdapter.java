/*
 * Renders the flattened rows from JournalBranchListResult.getElements as two kinds of row: status
 * title rows and staff rows. A staff row shows an avatar, a name and collapsible log content. Each
 * row's itemType selects its layout. Expand and clicked state live on each Item, so a tap flips
 * Item.isExpand and notifyDataSetChanged redraws from that state. The first tap on an unread item
 * fires the read listener once, guarded by isClicked. The item's status field is never changed
 * here, so the row stays under its unread heading.
 */
package com.raldedor.jiebao.modules.journal.branch.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;

import java.util.ArrayList;
import java.util.List;

public class JournalBranchListAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * Starts empty so getCount returns 0 before data arrives; setItems replaces this reference
     * instead of copying into it.
     */
    public List<JournalBranchListResult.Item> mItems = new ArrayList<>();
    public OnJournalBranchListItemReadClickListener mListener;

    public void setItems(List<JournalBranchListResult.Item> items) {
        // A null list is ignored and the old rows stay; an empty list does clear the rows.
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    public JournalBranchListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching itemType 0 for title rows and 1 for staff rows. Every itemType must
        // stay within 0 and 1, because the base adapter requires view types below this count.
        return 2;
    }

    @Override
    public JournalBranchListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay tied to the same item after setItems.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType;
    }

    /**
     * One listener is shared by all staff rows; the tapped row's Item is read back from the tag
     * set in createItemView.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag() == null) return;
            JournalBranchListResult.Item item = (JournalBranchListResult.Item) v.getTag();
            // Only unread items not yet reported fire the callback. On an item with status 2, the
            // first tap calls onReadClick(log_id) and the second tap only toggles. Status 1 and 3
            // items only toggle.
            if(item.status == JournalBranchListResult.JOURNAL_BRANCH_LIST_STATUS_NO_READ && item.isClicked != true){
                if(mListener !=null){
                    mListener.onReadClick(item.log_id);
                }
                // Set even when no listener is registered, so a listener added later will not fire
                // for this item.
                item.isClicked = true;
            }
            item.isExpand = !item.isExpand;
            // A redraw is needed because the expanded state is read from the Item in
            // createItemView, not kept on the view.
            notifyDataSetChanged();
        }
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The list hands back a recycled convertView of the same view type, so the holder cast in
        // each branch matches the layout.
        if (getItemViewType(position) == JournalBranchListResult.JOURNAL_BRANCH_LIST_TITLE) {
            convertView = createTitleView(position, convertView);
        } else if (getItemViewType(position) == JournalBranchListResult.JOURNAL_BRANCH_LIST_ITEM) {
            convertView = createItemView(position, convertView);
        }
        return convertView;
    }

    private View createItemView(int position, View convertView) {
        ItemViewHolder mHolder = null;
        if (convertView == null) {
            // The holder is built once per inflated view and stored in its tag, so recycled views
            // skip the findViewById lookups.
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_journal_branch_list_item, null);
            mHolder = new ItemViewHolder();
            mHolder.sdImg = (SimpleDraweeView) convertView.findViewById(R.id.sdImg);
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mHolder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            mHolder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            mHolder.llContainer = (LinearLayout) convertView.findViewById(R.id.llContainer);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ItemViewHolder) convertView.getTag();
        }
        final JournalBranchListResult.Item mItem = getItem(position);
        mHolder.sdImg.setImageURI(mItem.avatar);
        mHolder.tvName.setText(mItem.name);
        // Null or empty log content shows the default string instead.
        if(TextUtils.isEmpty(mItem.log_content)){
            mHolder.tvContent.setText(mContext.getResources().getString(R.string.journal_branch_list_default_content));
        }else{
            mHolder.tvContent.setText(mItem.log_content);
        }
        // Expanded shows the content with an up arrow; collapsed removes the content with GONE and
        // shows a down arrow.
        if(mItem.isExpand) {
            mHolder.tvContent.setVisibility(View.VISIBLE);
            mHolder.ivArrow.setBackgroundResource(R.drawable.icon_arrow_upward);
        }else{
            mHolder.tvContent.setVisibility(View.GONE);
            mHolder.ivArrow.setBackgroundResource(R.drawable.icon_arrow_down);
        }
        // The tag is set again on every bind because a recycled row may now show a different item.
        mHolder.llContainer.setTag(mItem);
        mHolder.llContainer.setOnClickListener(mOnClickListener);
        return convertView;
    }

    private View createTitleView(int position, View convertView) {
        TitleViewHolder mHolder = null;
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.item_journal_branch_list_title, null);
            mHolder = new TitleViewHolder();
            mHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(mHolder);
        } else {
            mHolder = (TitleViewHolder) convertView.getTag();
        }
        // A title row carries only the status copied from the first item of its group. Other
        // status values leave tvTitle with whatever text it already had.
        int mStatus = getItem(position).status;
        if(mStatus == JournalBranchListResult.JOURNAL_BRANCH_LIST_STATUS_NO_SUBMIT){
            mHolder.tvTitle.setText(mContext.getResources().getString(R.string.journal_branch_list_status_no_submit));
        }else if(mStatus == JournalBranchListResult.JOURNAL_BRANCH_LIST_STATUS_NO_READ){
            mHolder.tvTitle.setText(mContext.getResources().getString(R.string.journal_branch_list_status_no_read));
        }else if(mStatus == JournalBranchListResult.JOURNAL_BRANCH_LIST_STATUS_READ){
            mHolder.tvTitle.setText(mContext.getResources().getString(R.string.journal_branch_list_status_read));
        }
        return convertView;
    }

    class ItemViewHolder{
        public SimpleDraweeView sdImg;
        public TextView tvName;
        public TextView tvContent;
        public ImageView ivArrow;
        public LinearLayout llContainer;
    }

    class TitleViewHolder{
        public TextView tvTitle;
    }

    public void setListener(OnJournalBranchListItemReadClickListener listener){
        mListener = listener;
    }
    /**
     * Invoked with the item's int log_id the first time an unread item is tapped.
     */
    interface OnJournalBranchListItemReadClickListener{
        void onReadClick(int log_id);
    }
}
