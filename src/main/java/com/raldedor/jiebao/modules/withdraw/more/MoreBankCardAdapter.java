/*
 * Adapter for the bank card list, where each row is either a bound card or an add-card button,
 * told apart by the item's itemType. A card row shows the bank logo and name with the last four
 * digits, and a click opens the card detail screen. The add row passes its click to the
 * AddCardListener the activity registers. setItems replaces the whole list and redraws.
 */
package com.raldedor.jiebao.modules.withdraw.more;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.withdraw.BankCardUtils;
import com.raldedor.jiebao.modules.withdraw.detail.BankCardDetailActivity;
import com.raldedor.jiebao.modules.withdraw.detail.BankCardDetailInfo;
import com.raldedor.uistore.ListOneD;

import java.util.ArrayList;
import java.util.List;

public class MoreBankCardAdapter extends BaseAdapter {
    public Activity mContext;
    public View.OnClickListener addCardClickListener;
    /**
     * Starts empty, so getCount is 0 before the first load.
     */
    public List<MoreBankCardResult.Item> mItems = new ArrayList<>();


    /**
     * One listener shared by all card rows. The row's item is read back from the view tag set in
     * createItemView.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with no tag has no card bound, so the click is ignored.
            if (v.getTag() == null) {
                return;
            }
            MoreBankCardResult.Item item = (MoreBankCardResult.Item) v.getTag();

            // Copies only the fields the detail screen is given. The request code lets the list
            // activity react when that screen returns.
            BankCardDetailInfo info = new BankCardDetailInfo();
            info.card_num = item.card_num;
            info.id = item.id;
            info.bank_name = item.bank_name;
            info.bank_logo = item.bank_logo;
            info.card_type = item.card_type;
            info.back_image = item.back_image;
            BankCardDetailActivity.start(mContext,info, MoreBankCardListActivity.REQUEST_CODE_CARD_DETAIL);
        }
    };

    public MoreBankCardAdapter(Activity activity) {
        super();
        mContext = activity;
        // addCardListener is checked at click time, so setAddCardListener can be called after
        // construction.
        addCardClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCardListener != null) {
                    addCardListener.onClick();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public MoreBankCardResult.Item getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Two row layouts, matching ITEM_TYPE_ADD_CARD 0 and ITEM_TYPE_ITEM 1. Each type value must be
     * below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type decides which recycled view is passed back to getView, so a card row never gets
        // an add-card view.
        return mItems.get(position).itemType;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rootView;
        // Any type other than ITEM_TYPE_ITEM is drawn as the add-card row.
        if (getItemViewType(i) == MoreBankCardResult.ITEM_TYPE_ITEM) {
            rootView = createItemView(view, i);
        } else {
            rootView = createAddCardView(view);
        }
        return rootView;
    }

    private View createItemView(View rootView, int i) {
        ViewHolder holder;
        if (rootView == null) {
            rootView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_more_bank_card_list_item, null);
            holder = new ViewHolder();
            holder.listOneD = rootView.findViewById(R.id.listOneD);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) rootView.getTag();
        }

        MoreBankCardResult.Item item = getItem(i);
        holder.listOneD.setLeftImageUrl(item.bank_logo);
        holder.listOneD.setTitle(item.bank_name + "(" + BankCardUtils.lastFourDigits(item.card_num) + ")");
        // The tag and listener are set on every bind, because a recycled row may have shown
        // another card.
        holder.listOneD.setTag(item);
        holder.listOneD.setOnClickListener(mOnClickListener);
        return rootView;
    }

    private View createAddCardView(View rootView) {
        AddCardViewHolder holder;
        if (rootView == null) {
            rootView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_more_bank_card_add_item, null);
            holder = new AddCardViewHolder();
            holder.llAdd = rootView.findViewById(R.id.llAdd);
            rootView.setTag(holder);
        } else {
            holder = (AddCardViewHolder) rootView.getTag();
        }
        // Set again on each bind. The add row carries no item data.
        holder.llAdd.setOnClickListener(addCardClickListener);
        return rootView;
    }

    class AddCardViewHolder {
        public LinearLayout llAdd;
    }

    class ViewHolder {
        public ListOneD listOneD;
    }

    public void setItems(List<MoreBankCardResult.Item> items) {
        // A null list is ignored and the current rows stay. A non-null list is kept by reference.
        if (items == null) {
            return;
        }
        mItems = items;
        notifyDataSetChanged();
    }

    // 回调添加银行卡事件
    public AddCardListener addCardListener;

    public void setAddCardListener(AddCardListener listener) {
        addCardListener = listener;
    }

    /**
     * Implemented by MoreBankCardListActivity to start the add-card flow.
     */
    interface AddCardListener {
        void onClick();
    }
}
