/*
 * Screen listing give-insurance products, built on ZJBaseListFragmentActivity. The base class gets
 * the adapter from createAdapter and the presenter from createListPresenter. initData3 starts the
 * first load with refreshList, and the presenter hands parsed items back through showItems, which
 * forwards them to the adapter.
 */
package com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;

import butterknife.ButterKnife;

import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;

import java.util.List;

public class GiveInsuranceListActivity extends ZJBaseListFragmentActivity<GiveInsuranceListPresenter> implements GiveInsuranceListContract.View {

    public GiveInsuranceAdapter    adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, GiveInsuranceListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs the base list setup first, then binds ButterKnife views and assigns a fresh
     * GiveInsuranceListPresenter to mPresenter.
     */
    @Override
    public void initList() {
        super.initList();
        ButterKnife.bind(this);
        mPresenter = new GiveInsuranceListPresenter(this);
    }

    @Override
    public void initViews() {
        getNavigationBar().setBottomLineVisible(View.GONE);
        addBackButton();
        setTitleTextRes(R.string.activity_give_insurance_list_title);
        
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(getContext(), R.layout.activity_give_insurance_list,null);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        refreshList();
    }

    /**
     * Relies on createAdapter having already set adapter; before that call the field is still
     * null.
     */
    @Override
    public void showItems(List<GiveInsuranceListResult.Item> items) {
        adapter.setItems(items);
    }

    @Override
    public ListAdapter createAdapter() {
        adapter = new GiveInsuranceAdapter(this);
        return adapter;
    }

    @Override
    public GiveInsuranceListPresenter createListPresenter() {
        return new GiveInsuranceListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.activity_give_ins_list_view;
    }
}
