/*
 * Backs the card list with two row layouts chosen per item by itemType: a card row with a logo and
 * title, and an add-card row. Clicks go through two shared listeners. Card rows carry their Item
 * as a tag, which mOnClickListener hands to selectListener, while the add row calls
 * addCardListener. Either listener may be unset, in which case the click does nothing.
 */
package com.raldedor.jiebao.modules.cashier.bankcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.withdraw.BankCardUtils;
import com.raldedor.jiebao.modules.withdraw.more.MoreBankCardResult;
import com.raldedor.uistore.ListOneD;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCardListAdapter extends BaseAdapter {
    public Activity mContext;
    /**
     * Starts empty so getCount is 0 before the first load. setItems later replaces this reference
     * with the caller's list.
     */
    public List<SelectBankCardListResult.Item> mItems = new ArrayList<>();

    public AddCardListener addCardListener;

    public OnSelectBankCardItemClick selectListener;

    public SelectBankCardListAdapter(Activity context) {
        this.mContext = context;
    }

    public void setItems(List<SelectBankCardListResult.Item> items) {
        // A null list keeps the previous items and skips the refresh.
        if (items == null) return;
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public SelectBankCardListResult.Item getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across reloads.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires getItemViewType to return 0 or 1 here, so every item's itemType must
        // stay within that range.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).itemType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        // An itemType equal to MoreBankCardResult.ITEM_TYPE_ITEM gets a card row; every other
        // value gets the add row.
        if (viewType == MoreBankCardResult.ITEM_TYPE_ITEM) {
            return createBankCardView(convertView, position);
        }

        return createAddCardView(convertView);
    }

    private View createBankCardView(View convertView, int position) {
        ViewHolder viewHolder;
        // ListView recycles only views of the same type, so the tag found on convertView is always
        // the holder class expected here.
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_more_bank_card_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.bankCardItem = (ListOneD) convertView.findViewById(R.id.listOneD);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SelectBankCardListResult.Item item = getItem(position);
        viewHolder.bankCardItem.setLeftImageUrl(item.bank_logo);
        // The title shows the bank name followed by the result of lastFourDigits in parentheses.
        viewHolder.bankCardItem.setTitle(item.bank_name + "(" + BankCardUtils.lastFourDigits(item.card_num) + ")");
        // The item is tagged on the inner ListOneD, the same view that gets the click listener, so
        // mOnClickListener can read it back.
        viewHolder.bankCardItem.setTag(item);
        viewHolder.bankCardItem.setOnClickListener(mOnClickListener);

        return convertView;
    }

    private View createAddCardView(View convertView) {
        AddCardViewHolder viewHolder;
        if (convertView == null) {
            convertView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_more_bank_card_add_item, null);
            viewHolder = new AddCardViewHolder();
            viewHolder.llAdd = (LinearLayout) convertView.findViewById(R.id.llAdd);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddCardViewHolder) convertView.getTag();
        }

        viewHolder.llAdd.setOnClickListener(addCardClickListener);

        return convertView;
    }

    public View.OnClickListener addCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (addCardListener != null) {
                addCardListener.onClick();
            }
        }
    };

    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a tag, such as clicks that did not come from a bound card row, are
            // ignored.
            if (v.getTag() == null) {
                return;
            }

            SelectBankCardListResult.Item item = (SelectBankCardListResult.Item) v.getTag();

            if (selectListener != null) {
                selectListener.onSelect(item);
            }
        }
    };

    class ViewHolder {
        public ListOneD bankCardItem;
    }

    class AddCardViewHolder {
        public LinearLayout llAdd;
    }

    public void setAddCardListener(AddCardListener addCardListener) {
        this.addCardListener = addCardListener;
    }

    interface AddCardListener {
        void onClick();
    }


    interface OnSelectBankCardItemClick {
        void onSelect(SelectBankCardListResult.Item item);
    }

    public void setSelectListener(OnSelectBankCardItemClick selectListener) {
        this.selectListener = selectListener;
    }
}
