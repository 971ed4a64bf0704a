/*
 * Full-screen host for the training information list. The base list activity creates the presenter
 * and adapter through the overrides here and finds the list by its id. The presenter's results
 * come back through showItems, which passes them to the adapter.
 */
package com.raldedor.jiebao.modules.train.weishi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

public class WeishiActivity extends ZJBaseListFragmentActivity<WeishiContract.AbstractPresenter> implements WeishiContract.View {

    /**
     * Starts the screen with no extras, so it always shows the same list.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WeishiActivity.class);
        context.startActivity(intent);
    }

    @Override
    public android.view.View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.fragment_information, null);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_information_title);
    }

    /**
     * Triggers the first load as soon as setup data is ready, with no saved-state handling.
     */
    @Override
    public void initData3(Bundle savedInstanceState) {
        this.refreshList();
    }

    public WeishiAdapter mAdapter;

    /**
     * Keeps a reference to the adapter so that showItems can feed it later.
     */
    @Override
    public ListAdapter createAdapter() {
        mAdapter = new WeishiAdapter(getContext());
        return mAdapter;
    }

    @Override
    public WeishiContract.AbstractPresenter createListPresenter() {
        return new WeishiPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_information_lv;
    }

    /**
     * Needs createAdapter to have run first, since mAdapter is only assigned there.
     */
    @Override
    public void showItems(List<WeishiResult.Item> items) {
        mAdapter.setItems(items);
    }
}
