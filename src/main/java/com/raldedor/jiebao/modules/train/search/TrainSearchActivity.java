/*
 * Drives a two-stage search screen: a grid of four category buttons shows first, and a result list
 * replaces it once a category is picked or a keyword is submitted from the keyboard. Category
 * clicks go through setSearchType, which updates the hint, swaps the grid for the list and hands
 * the index to the presenter. A submitted keyword goes to the presenter's search followed by
 * refreshList, and results come back through showResult into the adapter. The cancel button walks
 * back through these stages using hasSearched and mSearchType.
 */
package com.raldedor.jiebao.modules.train.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrinex.utils.input.SoftInputUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseListFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class TrainSearchActivity extends ZJBaseListFragmentActivity<TrainSearchContract.AbstractPresenter> implements TrainSearchContract.View {

    @BindView(R.id.act_news_search_et)
    public ClearEditText mClearEditText;
    @BindView(R.id.act_news_search_layout)
    public LinearLayout mSearchTypeLayout;
    @BindView(R.id.act_news_close_tv)
    public TextView tvCancel;
    @BindView(R.id.llNoData)
    public LinearLayout llNoData;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    /**
     * Current category index: 0 means the grid with no category picked, and 1 to 4 come from the
     * four category buttons. It also indexes searchTypes to choose the hint.
     */
    public int mSearchType;
    public View mNoDataView;
    /**
     * Hint strings indexed by mSearchType, so the array must hold at least five entries, because
     * setSearchType is called with 0 to 4.
     */
    public String[] searchTypes;
    public TrainSearchAdapter mAdapter;
    //记录是否已经搜索过
    public boolean hasSearched = false;



    /**
     * Stops list paging while the box is blank after trimming, so a whitespace-only query never
     * loads more rows. It shows the same toast as a blank submit.
     */
    @Override
    public boolean canLoadMore() {
        if (TextUtils.isEmpty(mClearEditText.getText().toString().trim())) {
            showLongToastRes(R.string.train_search_no_key_tips);
            return false;
        }
        return true;
    }

    @Override
    public View createContentView() {
        View view = InflaterService.getInstance().inflate(getContext(), R.layout.activity_train_search, null);
        ButterKnife.bind(this, view);

        // The no-data view is built here, alongside the bound views, because initViews adds it to
        // llNoData and needs both to exist by then.
        mNoDataView = createNoDataView();

        return view;
    }

    @Override
    public void initViews() {
        hideNavigationBar();
        // The keyboard request runs 200 ms later on the main thread rather than during setup.
        // showSoftInput has no effect on a field that is not yet laid out and focused.
        new Handler().postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) mClearEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mClearEditText, 0);
        }, 200L);

        mClearEditText.setOnEditorActionListener(editorActionListener);

        //初注册无数据布局
        llNoData.addView(mNoDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData3(Bundle savedInstanceState) {
        searchTypes = getContext().getResources().getStringArray(R.array.activity_train_search_type);
        // Starts on the category grid, which also passes type 0 to the presenter, so mPresenter
        // must already exist here.
        setSearchType(0);
    }


    @OnClick({R.id.act_news_close_tv})
    public void onClickCancel() {
        // Backs out in three steps. After a search it clears the box and the results and returns
        // to the grid. With a category picked but no search, e.g. mSearchType 3, it returns to the
        // grid. Only on the bare grid does it leave the page.
        if (hasSearched) {
            //点击搜索，回到tab选择界面
            hasSearched = false;
            mClearEditText.setText("");
            mAdapter.clear();
            setSearchType(0);
        } else {
            //点击tab，界面退出
            if (mSearchType != 0) {
                setSearchType(0);
                return;
            }
            exitPage();
        }
    }


    @OnClick({R.id.ivBack})
    public void onClickBack() {
        exitPage();
    }

    @OnClick({R.id.llSearchZX})
    public void onClickZX() {
        setSearchType(1);
    }

    @OnClick({R.id.llSearchSP})
    public void onClickSP() {
        setSearchType(2);
    }

    @OnClick({R.id.llSearchWJ})
    public void onClickWJ() {
        setSearchType(3);
    }

    @OnClick({R.id.llSearchKS})
    public void onClickKS() {
        setSearchType(4);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TrainSearchActivity.class));
    }

    @Override
    public ListAdapter createAdapter() {
        mAdapter = new TrainSearchAdapter(getContext());
        return mAdapter;
    }

    @Override
    public TrainSearchContract.AbstractPresenter createListPresenter() {
        return new TrainSearchPresenter(this);
    }

    @Override
    public int getListViewId() {
        return R.id.act_news_search_list_view;
    }

    @Override
    public void showResult(TrainSearchResult result) {
        // Empty results also clear the adapter so rows from an earlier query do not linger behind
        // the no-data view. The untrimmed box text becomes the highlight keyword, so " fire" with
        // a leading space will not match a title that starts with "fire".
        if (result.isPublishDataEmpty()) {
            mAdapter.clear();
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
            mAdapter.updateItems(result.getElements(), mClearEditText.getText().toString());
        }
    }

    private void setSearchType(int type) {
        // Type 0 shows the grid and hides the list. Any other type hides the grid and shows the
        // list, even before anything has been searched.
        if (type == 0) {
            mSearchTypeLayout.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        } else {
            mSearchTypeLayout.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
        mSearchType = type;
        // A type outside searchTypes throws ArrayIndexOutOfBoundsException. The presenter is told
        // the type on every change, including resets to 0.
        mClearEditText.setHint(searchTypes[type]);
        mPresenter.setType(type);
    }

    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getContext())
                .setTitle(getResources().getString(R.string.activity_search_no_data_title))
                .setIcon(R.mipmap.pic_noresults)
                .build();
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done, Go and Search all count as submit. A blank entry shows a toast and consumes
            // the action by returning true. After a search the listener returns false, so the
            // editor's default handling of the action still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(mClearEditText.getText().toString().trim())) {
                    showLongToastRes(R.string.train_search_no_key_tips);
                    return true;
                }
                // The grid is hidden here directly, not through setSearchType, so mSearchType and
                // the presenter keep whichever category was picked, which may be 0.
                mPresenter.search(mClearEditText.getText().toString());
                //去掉分类
                mSearchTypeLayout.setVisibility(View.GONE);
                SoftInputUtils.hideSoftInput(TrainSearchActivity.this, mClearEditText);
                hasSearched = true;
                refreshList();
            }
            return false;
        }
    };
}
