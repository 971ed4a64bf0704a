/*
 * Shows a product ranking split into category tabs, for either the current month or the current
 * year. showRankData stores the returned categories, and buildCategoryTabs inflates one
 * equal-width tab per category into linearLayout, highlights index pos and fills the list through
 * selectCategory. Tapping a tab recolours all tabs and switches the list. Picking a period in the
 * calendar dialog reloads the ranking, and the tabs are rebuilt with pos kept if it still fits.
 */
package com.raldedor.jiebao.modules.rankings.product_rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 产品类型排行榜
 */
public class ProductRankActivity extends ZJBaseFragmentActivity implements ProductRankContract.View, DialogBuilder.OnItemOptionListener {
    @BindView(R.id.activity_product_rank_yiwai_tv)
    public TextView mYiWaiTv;
    @BindView(R.id.activity_product_rank_jiankang_tv)
    public TextView mJianKangTv;
    @BindView(R.id.activity_product_rank_shouxian_tv)
    public TextView mShouXianTv;
    @BindView(R.id.activity_product_rank_list_view)
    public PullToRefreshListView mListView;
    @BindView(R.id.activity_product_rank_no_data_view)
    public LinearLayout mNoDataView;

    @BindView(R.id.lineView)
    public LinearLayout linearLayout;

    public ProductRankContract.AbstractPresenter mPresenter;
    public ProductRankAdapter adapter;
    /**
     * Category entries from the last response; each one carries its own ranked products in
     * proRanking.
     */
    public List<ProductRankResult.Data> categories = new ArrayList<>();
    public List<ProductRankResult.Data> data = new ArrayList<>();
    /**
     * Index of the highlighted category tab. It is kept when a new period is loaded unless it is out of range.
     */
    public int pos = 0;

    public DialogBuilder dialogBuilder;

    /**
     * Dialog type id passed along with the options and checked again in onOptionSelected to
     * recognise the period chooser.
     */
    public final int defaultTab = 1;
    /**
     * Index 0 is the month option and index 1 the year option; onOptionSelected turns the index
     * into request type index + 1.
     */
    public final String[] rankOptions = {"按本月排行", "按本年排行",};

    private void initView() {
        addBackButton();
        setTitleTextRes(R.string.activity_product_rank_month_title);
        addRightImageButton(R.drawable.icon_nav_calendar_black);
        // Pull-to-refresh is turned off; new data is loaded through the period dialog instead.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_rank);
        ButterKnife.bind(this);
        mPresenter = new ProductRankPresenter(this);
        mPresenter.loadRanking("1");
        initView();
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        dialogBuilder.setStringOptionsArray(defaultTab, rankOptions).done().show();
    }

    @Override
    public void showRankData(ProductRankResult.Data data) {
        // The parameter is the response root, whose list holds the categories; it shadows the data
        // field.
        categories = data.list;
        buildCategoryTabs();

    }

    public void selectCategory(int position) {
        // Precondition: position is a valid index into categories. buildCategoryTabs resets pos to
        // 0 first, so a shorter category list after a period switch does not go out of range.
        data = categories.get(position).proRanking;
        updateRankingList();
    }

    public void updateRankingList() {
        if (data.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            // The adapter is created on the first non-empty list and only refreshed after that, so
            // the list view keeps a single adapter.
            if (adapter == null) {
                adapter = new ProductRankAdapter(this, data, R.layout.product_rank_item);
                mListView.setAdapter(adapter);
            } else {
                adapter.refresh(data);
            }

        } else {
            // The previous placeholder is removed first so that repeated empty results do not
            // stack several no-data views.
            mNoDataView.removeAllViews();
            mListView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            ZJBaseNoDataViewBuilder noDataViewBuilder = new ZJBaseNoDataViewBuilder(this);
            mNoDataView.addView(noDataViewBuilder
                    .setTitle(getResources().getString(R.string.activity_ins_team_rank_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build());
        }
    }

    public void buildCategoryTabs() {
        linearLayout.removeAllViews();
        if (pos >= categories.size()) {
            pos = 0;
        }
        // Width 0 with weight 1 gives every tab an equal share of the row; with three categories,
        // for example, each tab takes a third.
        LinearLayout.LayoutParams commentVONickNameLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,1.0f);
        for (int i = 0;i < categories.size();i++){
            View view = InflaterService.getInstance().inflate(this, R.layout.item_product_rank, null);
            TextView mYiWaiTv = (TextView)view.findViewById(R.id.activity_product_rank_yiwai_tv);
            TextView mLineYiWaiTv = (TextView)view.findViewById(R.id.activity_product_rank_yiwai_line_tv);
            if (pos == i){
                mYiWaiTv.setTextColor(ContextCompat.getColor(this,R.color.c_main_blue_n));
                mLineYiWaiTv.setVisibility(View.VISIBLE);
            }
            // Fills the list with the highlighted category's rows, so after every rebuild the list
            // matches the blue tab.
            selectCategory(pos);
            if (!TextUtils.isEmpty(categories.get(i).category)){
                mYiWaiTv.setText(categories.get(i).category);
            }
            view.setLayoutParams(commentVONickNameLayoutParams);
            // clickListener reads this tag back and compares it with each child of linearLayout.
            view.setTag(view);//为每个Tab视图绑定自身
            view.setOnClickListener(clickListener);
            linearLayout.addView(view);
        }
    }

    //Tab选项卡的点击事件，注意更新Tab颜色
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            View view =(View) v.getTag();//获得当前点击的视图
            // Child i of linearLayout is the tab for category i because buildCategoryTabs adds
            // them in order, so the category count bounds this loop. The tapped tab turns blue,
            // shows its underline, loads its rows and becomes pos; every other tab is reset to the
            // default colour.
            for (int i = 0; i < getCategories(ProductRankActivity.this).size(); i++) {
                View tabView = linearLayout.getChildAt(i);//遍历每个Tab
                TextView mYiWaiTv = (TextView)tabView.findViewById(R.id.activity_product_rank_yiwai_tv);
                TextView mLineYiWaiTv = (TextView)tabView.findViewById(R.id.activity_product_rank_yiwai_line_tv);
                if (tabView.equals(view)) {//选中当前点击的Tab
                    mYiWaiTv.setTextColor(ContextCompat.getColor(ProductRankActivity.this,R.color.c_main_blue_n));
                    mLineYiWaiTv.setVisibility(View.VISIBLE);
                    selectCategory(i);
                    pos = i;
                } else {//未选中
                    mYiWaiTv.setTextColor(ContextCompat.getColor(ProductRankActivity.this,R.color.c_font_b));
                    mLineYiWaiTv.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onOptionSelected(int type, String value, int position) {
        // 处理点击事件 type编号 value显示字符串 position下标
        if (type == defaultTab) {
            // The dialog index is shifted by one to form the request type: month (0) sends "1" and
            // year (1) sends "2". The title is changed to match.
            mPresenter.loadRanking(String.valueOf(position+1));

            if (position == 0) {
                setTitleTextRes(R.string.activity_product_rank_month_title);
            } else if (1 == position) {
                setTitleTextRes(R.string.activity_product_rank_year_title);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ProductRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the activity's categories list itself, not a copy; clickListener uses it for the tab
     * count.
     */
    public static List getCategories(ProductRankActivity activity) {
        return activity.categories;
    }

    /**
     * Stores position as the highlighted index and returns it unchanged; the tabs are not redrawn
     * until buildCategoryTabs runs again.
     */
    public static int setSelectedPosition(ProductRankActivity activity, int position) {
        activity.pos = position;
        return position;
    }
}
