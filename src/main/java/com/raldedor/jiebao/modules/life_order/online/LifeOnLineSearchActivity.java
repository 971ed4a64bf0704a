/*
 * Search screen for online life orders: createContentView supplies the layout, initViews binds
 * views and raises the keyboard shortly after, and initData3 fills the empty-state panel. When the
 * user submits from the keyboard, the trimmed text goes to the list presenter as a filter and the
 * list is refreshed. The results come back through showOrders, which fills the adapter and toggles
 * the empty-state panel. showOrders relies on the mAdapter reference that createAdapter stores.
 */
package com.raldedor.jiebao.modules.life_order.online;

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

public class LifeOnLineSearchActivity extends ZJBaseListFragmentActivity<LifeOnLineListContract.AbstractPresenter>
        implements LifeOnLineListContract.View {

    @BindView(R.id.activity_life_order_search_layout)
    public RelativeLayout mSearchRl;

    @BindView(R.id.activity_life_order_search_et)
    public ClearEditText mInputEt;

    @BindView(R.id.noData_Ll)
    public LinearLayout noData_Ll;

    public LifeOnLineListAdapter mAdapter;
    /**
     * Starts empty and then holds the last submitted keyword, already trimmed.
     */
    public String searchKeyword = "";

    @Override
    public void initViews() {
        // Binding must come first, because mInputEt is null until it runs and the next lines use
        // it.
        ButterKnife.bind(this);

        hideNavigationBar();
        mInputEt.setOnEditorActionListener(editorActionListener);
        //弹出键盘
        mInputEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after initViews on the edit text's message queue, not synchronously
                // inside it.
                SoftInputUtils.showSoftInput(LifeOnLineSearchActivity.this, mInputEt);
            }
        }, 300);
    }

    @Override
    public View createContentView() {
        return InflaterService.getInstance().inflate(this, R.layout.activity_life_order_search_jd, null);
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        // The empty-state view is built and added once here, so a second call would add a second
        // copy.
        noData_Ll.addView(createNoDataView());
        noData_Ll.setGravity(Gravity.CENTER);
    }

    public View createNoDataView() {
        ZJBaseNoDataViewBuilder builder = new ZJBaseNoDataViewBuilder(getContext());
        View view = builder.setTitle(getResources().getString(R.string.activity_order_list_no_data_title))
                .setSubTitle(getResources().getString(R.string.activity_order_list_no_data_subtitle))
                .setIcon(R.drawable.img_lookup_green)
                .build();
        return view;
    }

    @OnClick({R.id.activity_life_order_close_tv})
    public void onClicks(View view) {
        // The close button leaves the page whether or not a search has run.
        exitPage();
    }

    @Override
    public ListAdapter createAdapter() {
        // The reference is kept so that showOrders can push results into this same adapter.
        mAdapter = new LifeOnLineListAdapter(this);
        return mAdapter;
    }

    @Override
    public int getListViewId() {
        return R.id.order_search_rl;
    }

    @Override
    public LifeOnLineListContract.AbstractPresenter createListPresenter() {
        return new LifeOnLineListPresenter(this);
    }

    @Override
    public void showOrders(List<LifeOrderListResult.Item> orders, boolean hasMore) {
        mAdapter.setItems(orders);
        if (hasMore) {
            noData_Ll.setVisibility(View.VISIBLE);
        } else {
            noData_Ll.setVisibility(View.GONE);
        }
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only these three IME actions start a search, and any other action id is ignored.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimming turns "  tea " into "tea", and an empty box still yields "", which is
                // passed on unchanged.
                searchKeyword = mInputEt.getText().toString().trim();
                //获取到了要搜索的数据，然后开始搜索
                mPresenter.setFilter(1, searchKeyword);
                refreshList();
                SoftInputUtils.hideSoftInput(LifeOnLineSearchActivity.this, mInputEt);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search.
            return false;
        }
    };

    public static void start(Context context) {
        // No extras are passed, so the screen always opens with an empty keyword.
        context.startActivity(new Intent(context, LifeOnLineSearchActivity.class));
    }
}
