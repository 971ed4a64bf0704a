/*
 * Embeddable version of the information list, sharing its layout, adapter, presenter and list id
 * with the full-screen activity. Loading starts when the fragment handles its arguments. Results
 * reach the adapter through showItems.
 */
package com.raldedor.jiebao.modules.train.weishi;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;

import java.util.List;

public class WeishiFragment extends ZJBaseListFragment<WeishiContract.AbstractPresenter> implements WeishiContract.View {

    @Override
    public android.view.View createView(Context context, Bundle savedInstanceState) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_information, null);
    }

    /**
     * Unlike the activity, no title or back button is set up here.
     */
    @Override
    public void initViews() {

    }

    /**
     * The bundle's contents are not read; receiving arguments only starts the first refresh.
     */
    @Override
    public void handleArguments(Bundle bundle) {
        this.startRefresh();
    }

    public WeishiAdapter mAdapter;

    /**
     * Keeps a reference to the adapter so that showItems can feed it.
     */
    @Override
    public ListAdapter createAdapter() {
        mAdapter = new WeishiAdapter(getContext());
        return mAdapter;
    }

    @Override
    public WeishiPresenter createPresenter() {
        return new WeishiPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_information_lv;
    }

    @Override
    public void showItems(List<WeishiResult.Item> items) {
        mAdapter.setItems(items);
    }
}
