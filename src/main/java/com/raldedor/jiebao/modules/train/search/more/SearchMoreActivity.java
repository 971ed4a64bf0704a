/*
 * Screen listing more training search results for one keyword and one section type, both passed in
 * through start. The key and type are kept across state saving under the same extra names. They
 * are handed to the presenter in initData3 before the first refreshList, and the key also goes to
 * the adapter so that titles can highlight it. Rows produced by the presenter come back through
 * showItems and replace the adapter's list.
 */
package com.raldedor.jiebao.modules.train.search.more;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

public class SearchMoreActivity extends ZJBaseListFragmentActivity<SearchMoreContact.AbstractPresenter> implements SearchMoreContact.View {
    public static final String EXTRA_SEARCH_KEY = "extra_search_key";
    public static final String EXTRA_SEARCH_TYPE = "extra_search_type";

    public String searchKey;
    public int mSearchType;

    public TrainSearchMoreAdapter mAdapter;

    /***
     * 跳转函数
     *
     * @param ctx
     * @param key
     */
    public static void start(Context ctx, String key, int itemType) {
        Intent intent = new Intent(ctx, SearchMoreActivity.class);
        intent.putExtra(EXTRA_SEARCH_KEY, key);
        intent.putExtra(EXTRA_SEARCH_TYPE, itemType);
        ctx.startActivity(intent);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_search_more, null);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Reads the same keys that start and onSaveInstanceData write; a missing type reads as 0.
        searchKey = savedInstanceState.getString(EXTRA_SEARCH_KEY);
        mSearchType = savedInstanceState.getInt(EXTRA_SEARCH_TYPE);
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);
        savedInstanceState.putString(EXTRA_SEARCH_KEY, searchKey);
        savedInstanceState.putInt(EXTRA_SEARCH_TYPE, mSearchType);
    }

    @Override
    public int getListViewId() {
        return R.id.moreList;
    }

    @Override
    public SearchMoreContact.AbstractPresenter createListPresenter() {
        return new SearchMorePresenter(this);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // Key and type must reach the presenter before refreshList, because the request parameters
        // are read from the presenter's fields.
        mPresenter.setSearchKey(searchKey);
        mPresenter.setSearchType(mSearchType);
        refreshList();
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleText(searchKey);
    }

    @Override
    public ListAdapter createAdapter() {
        // The adapter is kept in mAdapter so that showItems can update it later, and it gets the
        // key for title highlighting.
        mAdapter = new TrainSearchMoreAdapter(getContext());
        mAdapter.setSearchKey(searchKey);
        return mAdapter;
    }

    @Override
    public int getSearchType() {
        return mSearchType;
    }

    @Override
    public void showItems(List<TrainSearchMoreResult.TrainItem> items) {
        mAdapter.setItems(items);
    }
}
