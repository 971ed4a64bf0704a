/*
 * Shows the news list as a standalone screen with a back button and a title, on top of the base
 * list activity. The base class gets the layout, list view id, adapter and presenter from the
 * create methods. initData3 then calls refreshList, and the presenter's loaded items come back
 * through showItems into the stored adapter.
 */
package com.raldedor.jiebao.modules.train.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

/**
 * 资讯
 */
public class InformationActivity extends ZJBaseListFragmentActivity<InformationContract.AbstractPresenter> implements InformationContract.View {

    public InformationAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InformationActivity.class));
    }

    @Override
    public void showItems(List<InformationResult.Item> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_information_title);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.fragment_information, null);
    }

    @Override
    public ListAdapter createAdapter() {
        // The adapter is kept in mAdapter so that showItems can hand it the loaded items, which
        // means this method must run before any result arrives.
        mAdapter = new InformationAdapter(getContext());
        return mAdapter;
    }

    @Override
    public int getListViewId() {
        return R.id.fragment_information_lv;
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    @Override
    public InformationContract.AbstractPresenter createListPresenter() {
        return new InformationPresenter(this);
    }
}
