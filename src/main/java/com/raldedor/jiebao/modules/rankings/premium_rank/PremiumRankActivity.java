/*
 * Shows the premium ranking screen: a list whose header holds the user's own rank card and a
 * podium of up to three top entries, plus a calendar button to switch between month and year.
 * onCreate binds the views, starts the month load through the presenter and builds the header. The
 * presenter answers through showRankData, which fills the rank card, the podium slots and the
 * list, or swaps them for a no-data view when the top list is empty. The list rows come from
 * PremiumRankAdapter, which is built on the first result and refreshed after that.
 */
package com.raldedor.jiebao.modules.rankings.premium_rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.rankings.commission_rank.CommissionRankResult;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.List;

/**
 * 保费排行
 */
public class PremiumRankActivity extends ZJBaseFragmentActivity implements PremiumRankContract.View, DialogBuilder.OnItemOptionListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, PremiumRankActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_commission_list_view)
    public PullToRefreshListView mListView;
    @BindView(R.id.activity_premium_rank_no_data_view)
    public LinearLayout mNoDataView;

    /**
     * Views of the user's own rank card, found inside the inflated header rather than in the
     * activity layout.
     */
    public TextView mRankTv;
    public SimpleDraweeView iconSv;
    public TextView mNameTv;
    public TextView companyTv;
    public TextView moneyTv;

    public PremiumRankAdapter adapter;
    public PremiumRankContract.AbstractPresenter mPresenter;

    public final String[] tabTitles = new String[]{"按本月排行", "按本年排行"};
    public final int defaultTab = 1;

    public DialogBuilder dialogBuilder;
    /**
     * Header view added to the list; the fields below all point into it.
     */
    public View headView;
    public RelativeLayout headRl;
    public TextView money01Tv;
    public TextView name01Tv;
    public SimpleDraweeView icon01Sv;

    public TextView money02Tv;
    public TextView name02Tv;
    public SimpleDraweeView icon02Sv;

    public TextView money03Tv;
    public TextView rankName03Tv;
    public SimpleDraweeView rankIcon03Sv;

    public LinearLayout rankTitleLl;

    /**
     * Slot containers that showRankData toggles so that only as many podium places appear as there
     * are top entries.
     */
    public RelativeLayout rank01Rl;
    public RelativeLayout rank02Rl;
    public RelativeLayout rank03Rl;

    private void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_premium_rank_month_title);
        addRightImageButton(R.drawable.icon_nav_calendar_black);
        // Pull gestures are off, so the content changes only when a ranking load returns.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Inflated without a parent, then attached as a list header so that it scrolls with the
        // rows.
        headView = InflaterService.getInstance().inflate(this, R.layout.activity_premium_rank_head, null);
        mListView.getRefreshableView().addHeaderView(headView);

        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);
        // Each header child is found on headView, because these ids live in the header layout, not
        // in the activity layout.
        mRankTv = (TextView) headView.findViewById(R.id.activity_commission_rank_tv);
        iconSv = (SimpleDraweeView) headView.findViewById(R.id.activity_commission_icon_iv);
        mNameTv = (TextView) headView.findViewById(R.id.activity_commission_name_tv);
        companyTv = (TextView) headView.findViewById(R.id.activity_commission_company_tv);
        moneyTv = (TextView) headView.findViewById(R.id.activity_commission_money_tv);
        headRl = (RelativeLayout) headView.findViewById(R.id.activity_premium_head_rl);

        money01Tv = (TextView) headView.findViewById(R.id.rank_money_01_tv);
        name01Tv = (TextView) headView.findViewById(R.id.rank_name_01_tv);
        icon01Sv = (SimpleDraweeView) headView.findViewById(R.id.rank_product_icon_01_sv);

        money02Tv = (TextView) headView.findViewById(R.id.rank_money_02_tv);
        name02Tv = (TextView) headView.findViewById(R.id.rank_name_02_tv);
        icon02Sv = (SimpleDraweeView) headView.findViewById(R.id.rank_product_icon_02_sv);

        money03Tv = (TextView) headView.findViewById(R.id.rank_money_03_tv);
        rankName03Tv = (TextView) headView.findViewById(R.id.rank_name_03_tv);
        rankIcon03Sv = (SimpleDraweeView) headView.findViewById(R.id.rank_product_icon_03_sv);

        rankTitleLl = (LinearLayout) headView.findViewById(R.id.rank_title_ll);

        rank01Rl = (RelativeLayout) headView.findViewById(R.id.rank_01_rl);
        rank02Rl = (RelativeLayout) headView.findViewById(R.id.rank_02_rl);
        rank03Rl = (RelativeLayout) headView.findViewById(R.id.rank_03_rl);
    }

    /**
     * The first result creates and sets the adapter, and later results refresh the same adapter.
     */
    public void showList(List<CommissionRankResult.Data> list) {
        if (adapter == null) {
            adapter = new PremiumRankAdapter(this, list, R.layout.commission_rank_item);
            mListView.setAdapter(adapter);
        } else {
            adapter.refresh(list);
        }
    }

    /**
     * The rank card is filled only when myList is present. When myList is null, its views keep
     * whatever they showed before.
     */
    @Override
    public void showRankData(CommissionRankResult.Data item) {
        //我的排名数据
        if (item.myList != null) {
            //姓名
            mNameTv.setText(item.myList.name);
            //所在公司
            companyTv.setText(item.myList.title);
            //我的保费
            if (!TextUtils.isEmpty(item.myList.standard_premium)) {
                // The premium string is parsed as a double and formatted with the shared
                // Constant.decimalFormat. A missing premium shows "0" without the currency sign.
                moneyTv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.myList.standard_premium)));
            } else {
                moneyTv.setText("0");
            }
            //用户头像
            iconSv.setImageURI(item.myList.img);

            //我的排名
            if (!TextUtils.isEmpty(item.myList.location_number)) {
                mRankTv.setText(item.myList.location_number);
            } else {
                mRankTv.setText("--");
            }
        }

        // Any top entry at all counts as data: the list, the rank title and the podium are shown,
        // and the own-rank card depends on the user type.
        if (item.topList.size() > 0) {
            showList(item.topList);
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);


            // The own-rank card is shown only to users whose user_type is 1; all other types hide
            // it.
            if (1 == AccountManager.getInstance().getUser().user_type) {
                headRl.setVisibility(View.VISIBLE);
            } else {
                headRl.setVisibility(View.GONE);
            }
            rankTitleLl.setVisibility(View.VISIBLE);
            // All three slots are reset to INVISIBLE before filling. This hides any slot left over
            // from a longer earlier list while keeping its space in the row.
            rank01Rl.setVisibility(View.INVISIBLE);
            rank02Rl.setVisibility(View.INVISIBLE);
            rank03Rl.setVisibility(View.INVISIBLE);
            //排行榜显示
            if (item.topList.size() >= 3) {
                rank01Rl.setVisibility(View.VISIBLE);
                rank02Rl.setVisibility(View.VISIBLE);
                rank03Rl.setVisibility(View.VISIBLE);
                //第一名
                name01Tv.setText(item.topList.get(0).name);
                // The amount and picture are set only when present, so an empty value keeps the
                // text or image the slot showed earlier.
                if (!TextUtils.isEmpty(item.topList.get(0).standard_premium)){
                    money01Tv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.topList.get(0).standard_premium)));
                }
                if (!TextUtils.isEmpty(item.topList.get(0).img)) {
                    icon01Sv.setImageURI(item.topList.get(0).img);
                }
                //第二名
                name02Tv.setText(item.topList.get(1).name);
                if (!TextUtils.isEmpty(item.topList.get(1).standard_premium)){
                    money02Tv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.topList.get(1).standard_premium)));
                }
                if (!TextUtils.isEmpty(item.topList.get(1).img)) {
                    icon02Sv.setImageURI(item.topList.get(1).img);
                }
                //第三名
                rankName03Tv.setText(item.topList.get(2).name);
                if (!TextUtils.isEmpty(item.topList.get(2).standard_premium)){
                    money03Tv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.topList.get(2).standard_premium)));
                }
                if (!TextUtils.isEmpty(item.topList.get(2).img)) {
                    rankIcon03Sv.setImageURI(item.topList.get(2).img);
                }
            } else if (item.topList.size() == 2) {
                rank01Rl.setVisibility(View.VISIBLE);
                rank02Rl.setVisibility(View.VISIBLE);
                //第一名
                name01Tv.setText(item.topList.get(0).name);
                if (!TextUtils.isEmpty(item.topList.get(0).standard_premium)){
                    money01Tv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.topList.get(0).standard_premium)));
                }
                if (!TextUtils.isEmpty(item.topList.get(0).img)) {
                    icon01Sv.setImageURI(item.topList.get(0).img);
                }
                //第二名
                name02Tv.setText(item.topList.get(1).name);
                if (!TextUtils.isEmpty(item.topList.get(1).standard_premium)){
                    money02Tv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.topList.get(1).standard_premium)));
                }
                if (!TextUtils.isEmpty(item.topList.get(1).img)) {
                    icon02Sv.setImageURI(item.topList.get(1).img);
                }
            } else if (item.topList.size() == 1) {
                rank01Rl.setVisibility(View.VISIBLE);
                //第一名
                name01Tv.setText(item.topList.get(0).name);
                if (!TextUtils.isEmpty(item.topList.get(0).standard_premium)){
                    money01Tv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(item.topList.get(0).standard_premium)));
                }
                if (!TextUtils.isEmpty(item.topList.get(0).img)) {
                    icon01Sv.setImageURI(item.topList.get(0).img);
                }
            }
        } else {
            // An empty top list hides the rank card, the list and the rank title, and shows a
            // rebuilt no-data view that reuses the team ranking no-data title string.
            headRl.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            rankTitleLl.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            // Clearing before adding keeps repeated empty results from stacking placeholders.
            mNoDataView.removeAllViews();
            mNoDataView.addView(new ZJBaseNoDataViewBuilder(this)
                    .setTitle(this.getResources().getString(R.string.activity_ins_team_rank_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium_rank);
        // Binding must come before initViews, which calls setMode on mListView and adds its
        // header.
        ButterKnife.bind(this);
        mPresenter = new PremiumRankPresenter(this);
        // Type "1" matches the first dialog option (index 0 + 1), so the screen opens on the month
        // ranking named in initViews.
        mPresenter.loadRanking("1");
        initViews();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // The options are registered as group 1, the only group that onOptionSelected acts on.
        dialogBuilder.setStringOptionsArray(1, tabTitles).done().show();
    }

    @Override
    public void onOptionSelected(int group, String result, int index) {
        if (group == 1) {
            // Index 0 loads type "1" (month) and index 1 loads "2" (year), and then the title is
            // switched to match.
            mPresenter.loadRanking(String.valueOf(index + 1));
            if (index == 0) {
                setTitleTextRes(R.string.activity_premium_rank_month_title);
            } else if (1 == index) {
                setTitleTextRes(R.string.activity_premium_rank_year_title);
            }
        }
    }
}
