/*
 * Lets the user search offline orders by keyword, reusing the order list adapter and presenter.
 * initViews binds the views, hides the navigation bar and opens the keyboard. A search action on
 * the keyboard sets filter type 1 with the trimmed text and refreshes the list. Results arrive in
 * showItems, which fills the adapter and toggles the no-data panel; the cancel button leaves the
 * page.
 */
package com.raldedor.jiebao.modules.life_order.offline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.input.SoftInputUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.life_order.LifeOrderListResult;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.List;

/**
 * 线下订单搜索Activity
 */
public class LifeOffLineSearchActivity extends ZJBaseListFragmentActivity<LifeOffLineListContract.AbstractPresenter>
        implements LifeOffLineListContract.View {
    @BindView(R.id.activity_life_order_search_layout)
    public RelativeLayout mSearchRl;
    @BindView(R.id.activity_life_order_search_et)
    public ClearEditText mInputEt;
    @BindView(R.id.noData_Ll)
    public LinearLayout noData_Ll;
    public LifeOffLineListAdapter mAdapter;
    /**
     * Holds the last submitted search text, trimmed.
     */
    public String keyword = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, LifeOffLineSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        hideNavigationBar();
        mInputEt.setOnEditorActionListener(editorActionListener);
        // Waits 300 ms before asking for the keyboard, giving the edit field time to be laid out
        // and focused.
        mInputEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(LifeOffLineSearchActivity.this, mInputEt);
            }
        }, 300);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_life_order_search_jd, null);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // The no-data view always has the subtitle, like the search-mode empty view in the list
        // fragment.
        noData_Ll.addView(createNoDataView());
        noData_Ll.setGravity(Gravity.CENTER);
    }

    public View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_order_list_no_data_title))
                .setSubTitle(getResources().getString(R.string.activity_order_list_no_data_subtitle))
                .setIcon(R.drawable.img_lookup_green)
                .build();
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new LifeOffLineListAdapter(this);
        return mAdapter;
    }

    @Override
    public LifeOffLineListContract.AbstractPresenter createListPresenter() {
        return new LifeOffLineListPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.order_search_rl;
    }

    @Override
    public void showItems(List<LifeOrderListResult.Item> items, boolean isPublishDataEmpty) {
        mAdapter.setItems(items);
        if (isPublishDataEmpty) {
            noData_Ll.setVisibility(View.VISIBLE);
        } else {
            noData_Ll.setVisibility(View.GONE);
        }
    }

    /**
     * 软键盘搜索点击事件
     */
    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Accepts Done, Go and action id 3, which is EditorInfo.IME_ACTION_SEARCH; other
            // actions are ignored. An empty trimmed text still runs a search, with keyword "".
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == 3) {
                keyword = mInputEt.getText().toString().trim();
                mPresenter.setFilter(1, keyword);
                refreshList();
                SoftInputUtils.hideSoftInput(LifeOffLineSearchActivity.this, mInputEt);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
    };

    @OnClick(R.id.cancel_tx)
    public void onClicks(View v) {
        // The cancel button closes the page through the base class's exitPage.
        exitPage();
    }
}
