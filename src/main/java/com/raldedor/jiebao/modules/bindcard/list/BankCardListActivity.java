/*
 * Shows the user's bank cards as a list and hands the tapped card back to the calling screen as an
 * activity result. The base list activity obtains the adapter from createAdapter and the presenter
 * from createListPresenter, and refreshList in initData3 starts the load. The presenter then
 * pushes the loaded items into showItems, which passes them on to the adapter.
 */
package com.raldedor.jiebao.modules.bindcard.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

public class BankCardListActivity extends ZJBaseListFragmentActivity<BankCardListContract.AbstractPresenter> implements
		BankCardListContract.View {

	public BankCardListAdapter mAdapter;

	public static final String EXTRA_RESULT = "bank_card_list_result";
	public static final int RESULT_CODE = 0x0101;

	/**
	 * Puts the tapped card under EXTRA_RESULT, sets result code 0x0101 (257) and closes the page,
	 * so the card reaches the caller as a Serializable extra.
	 */
	public BankCardListAdapter.OnBankCardItemClickListener itemClickListener = new BankCardListAdapter
			.OnBankCardItemClickListener() {
		@Override
		public void onItemClick(BankCardListResult.Item item) {
			Intent intent = new Intent();
			intent.putExtra(EXTRA_RESULT, item);
			setResult(RESULT_CODE, intent);
			exitPage();
		}
	};

	/**
	 * The caller receives the chosen card in onActivityResult under the requestCode it passes
	 * here.
	 */
	public static void start(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, BankCardListActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initViews() {
		addBackButton();
		setTitleTextRes(R.string.bank_card_list_title);
		// Relies on createAdapter having already set mAdapter; if it has not, this line throws
		// NullPointerException.
		mAdapter.setItemClickListener(itemClickListener);
	}

	@Override
	public View createContentView() {
		return InflaterService.getInstance().inflate(this, R.layout.activity_bank_card_list, null);
	}

	@Override
	public void initData3(Bundle savedInstanceState) {
		refreshList();
	}

	@Override
	public ListAdapter createAdapter() {
		mAdapter = new BankCardListAdapter(this);
		return mAdapter;
	}

	@Override
	public BankCardListContract.AbstractPresenter createListPresenter() {
		return new BankCardListPresenter(this);
	}

	@Override
	public int getListViewId() {
		return R.id.bankCardList;
	}

	@Override
	public void showItems(List<BankCardListResult.Item> items) {
		mAdapter.setItems(items);
	}
}
