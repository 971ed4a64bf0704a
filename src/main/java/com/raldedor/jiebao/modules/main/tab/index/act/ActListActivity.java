/*
 * Shows a titled list of activity entries, with a back button, loaded through ActListPresenter.
 * The base list activity gets the content view, adapter, list id and presenter from the overrides
 * here. initData3 calls refreshList, and the presenter passes each result back through showList.
 * showList either shows the no-data placeholder or gives the items to the adapter. The adapter
 * field is set only when createAdapter runs, so showList relies on that having happened first.
 */
package com.raldedor.jiebao.modules.main.tab.index.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;

public class ActListActivity extends ZJBaseListFragmentActivity<ActListContract.AbstractPresenter> implements ActListContract.View {

    /**
     * Holds the generated no-data view, and showList toggles its visibility after each result.
     */
    public LinearLayout llNoData;
    public ActListAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_act_list_title);
    }

    @Override
    public View createContentView() {
        View parent = InflaterService.getInstance().inflate(this, R.layout.activity_act_list, null);

        llNoData = (LinearLayout) parent.findViewById(R.id.llNoData);
        // The no-data view is built once and attached here, so later results only need to switch
        // its visibility.
        llNoData.addView(createNoDataView());

        return parent;
    }

    @Override
    public void showList(ActResult result) {
        // An empty or missing list shows the placeholder and returns early, which leaves the
        // adapter's current items as they are.
        if (result.isPublishDataEmpty()) {
            llNoData.setVisibility(View.VISIBLE);
            return;
        }
        llNoData.setVisibility(View.GONE);

        adapter.setItems(result.getElements());
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    @Override
    public ListAdapter createAdapter() {
        // Kept in a field so showList can push items into the same adapter instance the list uses.
        adapter = new ActListAdapter(this);
        return adapter;
    }

    @Override
    public int getListViewId() {
        return R.id.actList;
    }

    @Override
    public ActListContract.AbstractPresenter createListPresenter() {
        return new ActListPresenter(this);
    }

    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(this)
                .setIcon(R.drawable.img_lookup_green)
                .setTitle(getResources().getString(R.string.activity_act_list_no_data))
                .build();
    }
}
