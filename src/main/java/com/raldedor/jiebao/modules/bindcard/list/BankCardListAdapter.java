/*
 * Turns a list of bank card items into list rows, each showing the bank name and logo in one view.
 * A single shared click listener reads the card stored on the tapped view's tag and forwards it to
 * the listener set through setItemClickListener.
 */
package com.raldedor.jiebao.modules.bindcard.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneD;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

	public Context mContext;
	public List<BankCardListResult.Item> mItems = new ArrayList<>();
	public OnBankCardItemClickListener mItemClickListener;

	public BankCardListAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public BankCardListResult.Item getItem(int i) {
		return mItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Uses the row position as the id; no card field is involved.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View itemView = null;
		// A recycled row already carries its ViewHolder as a tag, so only a new row is inflated
		// and searched for its view.
		if (convertView == null) {
			holder = new ViewHolder();
			itemView = InflaterService.getInstance().inflate(mContext, R.layout.adapter_bank_card_list_item, null);
			holder.bankCardItemView = (ListOneD) itemView.findViewById(R.id.listOneD);
			itemView.setTag(holder);
		} else {
			itemView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		BankCardListResult.Item item = getItem(position);
		holder.bankCardItemView.setTitle(item.bank_name);
		holder.bankCardItemView.setLeftImageUrl(item.logo);
		// Re-tags the inner view with the current item on every bind, so a recycled row reports
		// the card it now shows rather than the one it was built for.
		holder.bankCardItemView.setTag(item);
		holder.bankCardItemView.setOnClickListener(mOnClickListener);
		return itemView;
	}

	public void setItems(List<BankCardListResult.Item> items) {
		// A null list is ignored and the old items stay shown; otherwise the given list object
		// itself is kept, not a copy of it.
		if (items == null) return;
		mItems = items;
		notifyDataSetChanged();
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Views without a tag are skipped, and clicks are dropped while no item listener is
			// set.
			if (view.getTag() == null) {
				return;
			}
			BankCardListResult.Item item = (BankCardListResult.Item) view.getTag();
			if (mItemClickListener != null) {
				mItemClickListener.onItemClick(item);
			}
		}
	};

	public void setItemClickListener(OnBankCardItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	class ViewHolder {
		public ListOneD bankCardItemView;
	}

	interface OnBankCardItemClickListener {
		void onItemClick(BankCardListResult.Item item);
	}
}
