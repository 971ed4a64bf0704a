/*
 * Shows the news list inside a fragment, reusing the activity's layout, list view id, adapter and
 * presenter. The base list fragment builds these through the create methods, and handleArguments
 * starts a refresh. The presenter then pushes the loaded items back through showItems into the
 * adapter.
 */
package com.raldedor.jiebao.modules.train.information;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragment;

import java.util.List;

/**
 * 资讯(Fragment)
 */
public class InformationFragment extends ZJBaseListFragment<InformationContract.AbstractPresenter>
        implements InformationContract.View {

    public InformationAdapter mAdapter;

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new InformationAdapter(getContext());
        return mAdapter;
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_information_lv;
    }

    @Override
    public View createView(Context context, Bundle bundle) {
        return InflaterService.getInstance().inflate(context, R.layout.fragment_information, null);
    }

    @Override
    public void handleArguments(Bundle arguments) {
        // The arguments themselves are not read; their arrival only triggers the first load.
        startRefresh();
    }

    @Override
    public void initViews() {

    }

    @Override
    public InformationPresenter createPresenter() {
        return new InformationPresenter(this);
    }

    @Override
    public void showItems(List<InformationResult.Item> items) {
        mAdapter.setItems(items);
    }
}
