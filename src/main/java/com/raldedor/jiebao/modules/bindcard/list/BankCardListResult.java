/*
 * Models the bank card list response: a data block that holds a page number, a has_more flag and
 * the card items. The accessor overrides read that block and fall back to null, 0, false or empty
 * when it is missing, and mergeData folds a later page into this result.
 */
package com.raldedor.jiebao.modules.bindcard.list;

import com.elrinex.utils.NoProguard;
import com.raldedor.jiebao.framework.network.ZJBaseListResult;

import java.io.Serializable;
import java.util.List;

public class BankCardListResult extends ZJBaseListResult<BankCardListResult, BankCardListResult.Item> {

	public Data data;

	@Override
	public List<Item> getElements() {
		if (data == null) return null;
		return data.list;
	}

	@Override
	public int getLastId() {
		if (data == null) return 0;
		return data.page;
	}

	@Override
	public boolean hasMore() {
		if (data == null) return false;
		// Only the value 1 means more pages; 0 or any other value means no more.
		return data.has_more == 1;
	}

	@Override
	public boolean isPublishDataEmpty() {
		if (data == null) return true;
		return data.list == null || data.list.isEmpty();
	}

	@Override
	public void mergeData(BankCardListResult newData) {
		super.mergeData(newData);
		List<Item> items = null;
		if (data == null) return;
		// A missing next page marks the list as ended and leaves page and items unchanged.
		if (newData == null || newData.data == null) {
			data.has_more = 0;
			return;
		}
		items = newData.data.list;
		data.has_more = newData.data.has_more;
		data.page = newData.data.page;
		if (items == null || items.isEmpty()) {
			return;
		}

		// New items are appended only when this result already holds a list; 10 cards plus a page
		// of 5 gives 15, while a null current list takes none.
		List<Item> currentItems = data.list;
		if (currentItems != null) {
			currentItems.addAll(items);
		}
	}

	public class Data implements NoProguard {
		public int has_more;
		public int page;
		public List<Item> list;
	}

	public class Item implements NoProguard, Serializable {
		public int id;
		public String bank_name;
		public String back_image;
		public String logo;
		public String abbreviation;
		public String bank_no;
	}
}
