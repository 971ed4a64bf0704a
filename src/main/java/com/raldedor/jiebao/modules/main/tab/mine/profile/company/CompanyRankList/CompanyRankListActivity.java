/*
 * Shows a list of companies or rankings, lets the user filter it by search text, and returns the
 * tapped entry to the calling screen. start passes a title resource, a type and a preselected
 * name; the type picks which list the presenter loads and also serves as the request code.
 * onCreate asks the presenter for the full list, and each search action asks again with the
 * trimmed text; showCompanies swaps in the returned items. The adapter reads the shared companies,
 * params and searchText fields for every row, colouring the preselected name and highlighting the
 * matched part of each name.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company.CompanyRankList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.view.edit.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 选择公司 && 排行
 */
public class CompanyRankListActivity extends ZJBaseFragmentActivity implements CompanyRankCountract.View {
    /**
     * Keys used both for the launch extras and the saved state; PARAMS_KEY also names the extra
     * that carries the chosen item back in the result.
     */
    public static final String TITLE_KEY = "list_title";
    public static final String TYPE_KEY = "list_type";
    public static final String PARAMS_KEY = "list_params";

    @BindView(R.id.activity_company_rank_list_view)
    public PullToRefreshListView mListView;
    @BindView(R.id.act_insurance_search_layout)
    public RelativeLayout mSearchLayout;
    @BindView(R.id.act_news_search_et)
    public ClearEditText mSearchEt;

    public CompanyListAdapter adapter;

    //参数传递 type title params
    public int title, type;
    public List<CompanyRankResult.Data> companies = new ArrayList<>();

    //select company
    public String params = "";
    /**
     * Trimmed text of the last search action; an empty value means rows are shown without
     * highlighting.
     */
    public String searchText = "";

    public CompanyRankCountract.AbstractPresenter mPresenter;

    /**
     * The type doubles as the request code, so the caller's result callback receives the same
     * number it passed as type.
     */
    public static void start(Activity host, int title, int type, String params) {
        Intent intent = new Intent(host, CompanyRankListActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(TYPE_KEY, type);
        intent.putExtra(PARAMS_KEY, params);
        host.startActivityForResult(intent, type);
    }

    @Override
    public void onSaveInstanceData(Bundle state) {
        super.onSaveInstanceData(state);
        state.putSerializable(TITLE_KEY, title);
        state.putSerializable(TYPE_KEY, type);
        state.putSerializable(PARAMS_KEY, params);
    }

    @Override
    public void onInitData(Bundle state) {
        // The casts to int unbox the stored values, so TITLE_KEY and TYPE_KEY must be present or
        // the cast throws.
        super.onInitData(state);
        title = (int) state.get(TITLE_KEY);
        params = (String) state.get(PARAMS_KEY);
        type = (int) state.get(TYPE_KEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_rank_list);
        ButterKnife.bind(this);

        setRightButtonVisibility(View.VISIBLE);
        addRightImageButton(R.drawable.icon_search_nav_black);
        getNavigationBar().setBottomLineVisible(View.GONE);
        setTitleTextRes(title);

        mPresenter = new CompanyRankPresenter(this);
        mPresenter.loadCompanies(type, "");
        mSearchEt.setOnEditorActionListener(editorActionListener);
        // Pull gestures are turned off; the list only shows what each load returns.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnItemClickListener(this);
    }

    public void hideKeyboard() {
        SoftInputUtils.hideSoftInput(this, mSearchEt);
    }

    @OnClick({R.id.act_news_close_tv})
    public void onClicks(View v) {
        int id = v.getId();
        if (id == R.id.act_news_close_tv) {
            mSearchLayout.setVisibility(View.GONE);
            showNavigationBar();
            hideKeyboard();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so those are subtracted before indexing companies;
        // with one header, a tap at position 3 picks companies.get(2).
        position = position - (mListView.getRefreshableView().getHeaderViewsCount());
        CompanyRankResult.Data data = companies.get(position);
        setResult(RESULT_OK, new Intent().putExtra(PARAMS_KEY, data));
        exitPage();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        mSearchLayout.setVisibility(View.VISIBLE);
        hideNavigationBar();

        // The keyboard is requested 300 ms later rather than in the same step that makes the
        // search layout visible.
        mSearchEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInput(CompanyRankListActivity.this, mSearchEt);
            }
        }, 300);
    }

    public TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                searchText = mSearchEt.getText().toString().trim();
                mPresenter.loadCompanies(type, searchText);

                hideKeyboard();
            }
            // Returning false leaves the action to the default handling as well.
            return false;
        }
    };

    public class CompanyListAdapter extends BaseAdapter {
        public LayoutInflater inflater = LayoutInflater.from(CompanyRankListActivity.this);

        @Override
        public int getCount() {
            return companies.size();
        }

        @Override
        public CompanyRankResult.Data getItem(int position) {
            return companies.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            // Each row view keeps its TextView in its tag, so recycled rows skip the lookup.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_company_rank_list, null, false);
                textView = convertView.findViewById(R.id.item_company_rank_tv);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            CompanyRankResult.Data data = getItem(position);
            textView.setText(data.name);
            if (params != null && params.equals(data.name)) {
                textView.setTextColor(Color.parseColor("#3598FE"));
            } else {
                textView.setTextColor(Color.parseColor("#555555"));
            }
            // When a search is active, the part of the name equal to searchText is wrapped in a
            // font tag with the highlight colour; for name 'ABC Life' and search 'ABC' the split
            // gives ['', ' Life'], so the row shows the highlighted 'ABC' followed by ' Life'.
            if (!"".equals(searchText)) {
                if (data.name.startsWith(searchText)) {
                    //头
                    String[] textSplit = data.name.split(Pattern.quote(searchText));
                    // An exact match needs its own branch because splitting a string by its whole
                    // self leaves no elements, so textSplit[1] would not exist.
                    if (data.name.equals(searchText)) {
                        textView.setText(Html.fromHtml("<font color='#3598FE'><bold>" + searchText + "</bold></font>"));
                    } else {
                        textView.setText(Html.fromHtml("<font color='#3598FE'><bold>" + searchText + "</bold></font>" + textSplit[1]));
                    }
                } else if (data.name.endsWith(searchText)) {
                    //尾
                    String[] textSplit = data.name.split(Pattern.quote(searchText));
                    // For name 'Life ABC' the split gives only ['Life '], since trailing empty
                    // pieces are dropped, so element 0 is all that is used.
                    textView.setText(Html.fromHtml(textSplit[0] + "<font color='#3598FE'><bold>" + searchText + "</bold></font>"));
                } else if (data.name.contains(searchText)) {
                    //中间
                    String[] textSplit = data.name.split(Pattern.quote(searchText));
                    textView.setText(Html.fromHtml(textSplit[0] + "<font color='#3598FE'><bold>" + searchText + "</bold></font>" + textSplit[1]));
                } else {
                    //未搜索到
                    textView.setText(data.name);
                }
            }

            return convertView;
        }
    }

    @Override
    public void showCompanies(CompanyRankResult.Data companies) {
        // The adapter reads the companies field on each call, so replacing the field and notifying
        // is enough; the adapter is created only on the first response.
        this.companies = companies.list;
        if (adapter == null) {
            adapter = new CompanyListAdapter();
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
