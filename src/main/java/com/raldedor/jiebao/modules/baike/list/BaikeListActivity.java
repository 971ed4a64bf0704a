/*
 * Shows a titled list of entries fetched for one id. start puts the title and id into the
 * launching Intent, onInitData reads them back from the bundle it is given, and onSaveInstanceData
 * writes them again under the same keys. The base list activity builds the screen from
 * createContentView, getListViewId, createAdapter and createListPresenter. initData3 gives the id
 * to the presenter before refreshList, so the first request already carries it. Parsed items come
 * back through showItems and go to the adapter.
 */
package com.raldedor.jiebao.modules.baike.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseListPresenter;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

import java.util.List;

/**
 * 百科列表
 */
public class BaikeListActivity extends ZJBaseListFragmentActivity implements BaikeListContract.View{


    /**
     * These keys serve both as Intent extras in start and as saved-state keys in
     * onSaveInstanceData, so onInitData reads either source with one lookup.
     */
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_ID = "extra_id";

    public static void start(Context context, String title, String id) {
        Intent intent = new Intent(context, BaikeListActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    private String mTitle;
    private String mId;
    private BaikeListAdapter adapter = null;

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bai_ke_list, null);
    }

    @Override
    public int getListViewId() {
        return R.id.list;
    }

    @Override
    public void initViews() {
        setTitleText(mTitle);
        addBackButton();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        mTitle = savedInstanceState.getString(EXTRA_TITLE);
        mId = savedInstanceState.getString(EXTRA_ID);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(EXTRA_TITLE, mTitle);
        outState.putString(EXTRA_ID, mId);
    }

    @Override
    public ZJBaseListPresenter createListPresenter() {
        return new BaikeListPresenter(this);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        ((BaikeListPresenter)mPresenter).setId(mId);
        refreshList();
    }

    @Override
    public View onNoDataPageView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_baike_no_data_title))
                .setIcon(R.drawable.img_news_green)
                .build();
    }

    @Override
    public ListAdapter createAdapter() {
        adapter = new BaikeListAdapter(this);
        return adapter;
    }


    @Override
    public void showItems(List<BaikeListResult.Item> elements) {
        // adapter is assigned only in createAdapter, so items that arrive before the base class
        // calls it are dropped.
        if (adapter != null) {
            adapter.setData(elements);
        }
    }
}
