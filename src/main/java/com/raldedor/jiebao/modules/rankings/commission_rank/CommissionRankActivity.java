/*
 * Shows a commission leaderboard: a list whose header holds the signed-in user's own rank row, a
 * three-slot podium and a title bar, plus a no-data panel used when the ranking is empty. onCreate
 * binds views, creates the presenter, requests the monthly ranking with type "1" and builds the
 * header. The presenter later hands the parsed response to showRankData, which fills the header
 * and passes topList to the adapter. The calendar button in the title bar opens a two-option
 * dialog whose choice requests the ranking again as type "1" (month) or "2" (year) and swaps the
 * screen title.
 */
package com.raldedor.jiebao.modules.rankings.commission_rank;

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
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.List;

public class CommissionRankActivity extends ZJBaseFragmentActivity
        implements CommissionRankContract.View, DialogBuilder.OnItemOptionListener {
    /**
     * Starts the screen with an intent that carries no extras, so it always opens on the monthly
     * ranking requested in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommissionRankActivity.class);
        context.startActivity(intent);
    }

    /**
     * Set by the binding when ButterKnife.bind runs in onCreate, and set back to null on unbind.
     */
    @BindView(R.id.activity_commission_list_view)
    public PullToRefreshListView mListView;
    @BindView(R.id.activity_commission_rank_no_data_view)
    public LinearLayout mNoDataView;
    /**
     * Created on the first non-empty ranking by setRankList and reused after that.
     */
    public CommissionRankAdapter adapter;
    public DialogBuilder dialogBuilder;
    public View headView;
    /**
     * Views for the user's own row, found in initViews; showRankData writes to them, so it depends
     * on initViews having run.
     */
    public TextView mRankTv, mNameTv, myCompanyTv, myMoneyTv;
    public SimpleDraweeView myIconSdv;
    public RelativeLayout myRankLayout;

    /**
     * Podium slot for entry 0 of topList; the second and third slot groups below map to entries 1
     * and 2, and showRankData switches each slot's layout between VISIBLE and INVISIBLE.
     */
    public TextView firstRankMoneyTv, firstRankNameTv;
    public SimpleDraweeView firstRankIconSdv;
    public RelativeLayout firstRankLayout;

    public TextView secondRankMoneyTv, secondRankNameTv;
    public SimpleDraweeView secondRankIconSdv;
    public RelativeLayout secondRankLayout;

    public TextView thirdRankMoneyTv, thirdRankNameTv;
    public SimpleDraweeView thirdRankIconSdv;
    public RelativeLayout thirdRankLayout;

    public LinearLayout rankTitleLayout;


    /**
     * The order matters: the dialog reports the chosen index, and onOptionSelected sends index + 1
     * as the rank type, so index 0 becomes "1" and index 1 becomes "2".
     */
    public final String[] dialogOptions = {"按本月排行", "按本年排行"};
    public final int defaultRankType = 1;
    public CommissionRankContract.AbstractPresenter mPresenter;

    private void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_commission_rank_month_title);
        addRightImageButton(R.drawable.icon_nav_calendar_black);
        // Pull gestures are turned off, so the list is reloaded only through the dialog choice.
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);

        // The header is inflated with no parent and added to the list, so the podium and the
        // user's row scroll together with the ranking rows.
        headView = InflaterService.getInstance().inflate(this, R.layout.activity_commission_rank_head, null);
        mListView.getRefreshableView().addHeaderView(headView);
        // The dialog is built once and reused; onRightButtonClicked sets its options each time it
        // is opened.
        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);

        // head
        mRankTv = (TextView) headView.findViewById(R.id.activity_commission_rank_tv);
        myIconSdv = (SimpleDraweeView) headView.findViewById(R.id.activity_commission_icon_iv);
        mNameTv = (TextView) headView.findViewById(R.id.activity_commission_name_tv);
        myCompanyTv = (TextView) headView.findViewById(R.id.activity_commission_company_tv);
        myMoneyTv = (TextView) headView.findViewById(R.id.activity_commission_money_tv);
        myRankLayout = (RelativeLayout) headView.findViewById(R.id.activity_commission_rank_head_rl);

        //head
        firstRankMoneyTv = (TextView) headView.findViewById(R.id.rank_money_01_tv);
        firstRankNameTv = (TextView) headView.findViewById(R.id.rank_name_01_tv);
        firstRankIconSdv = (SimpleDraweeView) headView.findViewById(R.id.rank_product_icon_01_sv);
        secondRankMoneyTv = (TextView) headView.findViewById(R.id.rank_money_02_tv);
        secondRankNameTv = (TextView) headView.findViewById(R.id.rank_name_02_tv);
        secondRankIconSdv = (SimpleDraweeView) headView.findViewById(R.id.rank_product_icon_02_sv);
        thirdRankMoneyTv = (TextView) headView.findViewById(R.id.rank_money_03_tv);
        thirdRankNameTv = (TextView) headView.findViewById(R.id.rank_name_03_tv);
        thirdRankIconSdv = (SimpleDraweeView) headView.findViewById(R.id.rank_product_icon_03_sv);
        rankTitleLayout = (LinearLayout) headView.findViewById(R.id.rank_title_ll);
        firstRankLayout = (RelativeLayout) headView.findViewById(R.id.rank_01_rl);
        secondRankLayout = (RelativeLayout) headView.findViewById(R.id.rank_02_rl);
        thirdRankLayout = (RelativeLayout) headView.findViewById(R.id.rank_03_rl);
    }

    /**
     * The first call creates the adapter and attaches it to the list; later calls pass the new
     * list to refresh on the same adapter instead of replacing it.
     */
    public void setRankList(List<CommissionRankResult.Data> list) {
        if (null == adapter) {
            adapter = new CommissionRankAdapter(this, list, R.layout.commission_rank_item);
            mListView.setAdapter(adapter);
        } else {
            adapter.refresh(list);
        }
    }

    @Override
    public void onOptionSelected(int option_group_id, String option_content, int position) {
        // 1 is the option group id given with dialogOptions in onRightButtonClicked; selections
        // from any other group are ignored.
        if (option_group_id == 1) {
            // Position 0 requests type "1" and position 1 requests type "2"; the title is set
            // here, not when the ranking data comes back.
            mPresenter.loadRank(String.valueOf(position + 1));
            if (position == 0) {
                setTitleTextRes(R.string.activity_commission_rank_month_title);
            } else if (1 == position) {
                setTitleTextRes(R.string.activity_commission_rank_year_title);
            }
        }
    }

    @Override
    public void showRankData(CommissionRankResult.Data data) {
        // When myList is null the user's row keeps whatever it showed before.
        if (data.myList != null) {
            mNameTv.setText(data.myList.name);
            myCompanyTv.setText(data.myList.title);
            // A commission such as "1234.5" is parsed with Double.valueOf, formatted by
            // Constant.decimalFormat and prefixed with ￥. An empty one shows a bare "0" with no
            // currency sign.
            if (!TextUtils.isEmpty(data.myList.commission)) {
                myMoneyTv.setText("￥" + Constant.decimalFormat.format(Double.valueOf(data.myList.commission)));
            } else {
                myMoneyTv.setText("0");
            }
            myIconSdv.setImageURI(data.myList.img);
            // An empty rank number is shown as "--".
            if (!TextUtils.isEmpty(data.myList.location_number)) {
                mRankTv.setText(data.myList.location_number);
            } else {
                mRankTv.setText("--");
            }
        }

        // The whole non-empty topList goes to the list, so the podium entries also appear as list
        // rows.
        if (data.topList.size() > 0) {
            setRankList(data.topList);
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
            // The user's own row is shown only for user_type 1; for any other type it stays hidden
            // even though its views were filled above.
            if (1 == AccountManager.getInstance().getUser().user_type) {
                myRankLayout.setVisibility(View.VISIBLE);
            } else {
                myRankLayout.setVisibility(View.GONE);
            }
            rankTitleLayout.setVisibility(View.VISIBLE);

            // All three slots are hidden first so that a shorter ranking leaves no slots visible
            // from an earlier, longer one. INVISIBLE keeps their space, so the podium layout does
            // not shift.
            firstRankLayout.setVisibility(View.INVISIBLE);
            secondRankLayout.setVisibility(View.INVISIBLE);
            thirdRankLayout.setVisibility(View.INVISIBLE);

            // A size of 3 or more fills all three slots, 2 fills the first two and 1 fills only
            // the first; for example, a two-entry list leaves the third slot invisible. An empty
            // commission or img leaves that slot's earlier money text or picture as it was.
            if (data.topList.size() >= 3) {
                // head
                firstRankLayout.setVisibility(View.VISIBLE);
                secondRankLayout.setVisibility(View.VISIBLE);
                thirdRankLayout.setVisibility(View.VISIBLE);

                firstRankNameTv.setText(data.topList.get(0).name);
                if (!TextUtils.isEmpty(data.topList.get(0).commission)) {
                    firstRankMoneyTv.setText("￥" + Constant.decimalFormat.format((Double.valueOf(data.topList.get(0).commission))));
                }
                if (!TextUtils.isEmpty(data.topList.get(0).img)) {
                    firstRankIconSdv.setImageURI(data.topList.get(0).img);
                }
                secondRankNameTv.setText(data.topList.get(1).name);
                if (!TextUtils.isEmpty(data.topList.get(1).commission)) {
                    secondRankMoneyTv.setText("￥" + Constant.decimalFormat.format((Double.valueOf(data.topList.get(1).commission))));
                }
                if (!TextUtils.isEmpty(data.topList.get(1).img)) {
                    secondRankIconSdv.setImageURI(data.topList.get(1).img);
                }
                thirdRankNameTv.setText(data.topList.get(2).name);
                if (!TextUtils.isEmpty(data.topList.get(2).commission)) {
                    thirdRankMoneyTv.setText("￥" + Constant.decimalFormat.format((Double.valueOf(data.topList.get(2).commission))));
                }
                if (!TextUtils.isEmpty(data.topList.get(2).img)) {
                    thirdRankIconSdv.setImageURI(data.topList.get(2).img);
                }
            } else if (data.topList.size() == 2) {
                firstRankLayout.setVisibility(View.VISIBLE);
                secondRankLayout.setVisibility(View.VISIBLE);
                firstRankNameTv.setText(data.topList.get(0).name);
                if (!TextUtils.isEmpty(data.topList.get(0).commission)) {
                    firstRankMoneyTv.setText("￥" + Constant.decimalFormat.format((Double.valueOf(data.topList.get(0).commission))));
                }
                if (!TextUtils.isEmpty(data.topList.get(0).img)) {
                    firstRankIconSdv.setImageURI(data.topList.get(0).img);
                }
                secondRankNameTv.setText(data.topList.get(1).name);
                if (!TextUtils.isEmpty(data.topList.get(1).commission)) {
                    secondRankMoneyTv.setText("￥" + Constant.decimalFormat.format((Double.valueOf(data.topList.get(1).commission))));
                }
                if (!TextUtils.isEmpty(data.topList.get(1).img)) {
                    secondRankIconSdv.setImageURI(data.topList.get(1).img);
                }
            } else if (data.topList.size() == 1) {
                firstRankLayout.setVisibility(View.VISIBLE);
                firstRankNameTv.setText(data.topList.get(0).name);
                if (!TextUtils.isEmpty(data.topList.get(0).commission)) {
                    firstRankMoneyTv.setText("￥" + Constant.decimalFormat.format((Double.valueOf(data.topList.get(0).commission))));
                }
                if (!TextUtils.isEmpty(data.topList.get(0).img)) {
                    firstRankIconSdv.setImageURI(data.topList.get(0).img);
                }
            }
        } else {
            // Empty ranking: the list, the title bar and the user's row are hidden and a no-data
            // view is shown in their place.
            myRankLayout.setVisibility(View.GONE);
            // Old children are removed first so that repeated empty results do not stack several
            // no-data views.
            mNoDataView.removeAllViews();
            mListView.setVisibility(View.GONE);
            rankTitleLayout.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNoDataView.addView(new ZJBaseNoDataViewBuilder(this).setTitle(getResources()
                    .getString(R.string.activity_ins_team_rank_no_data_title)).setIcon(R.drawable.img_lookup_green)
                    .build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_rank);
        ButterKnife.bind(this);
        mPresenter = new CommissionRankPresenter(this);
        // The first request uses type "1", the monthly ranking, which matches the month title set
        // in initViews. initViews runs after this call, and the header views it finds are the ones
        // showRankData fills.
        mPresenter.loadRank("1");
        initViews();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // Group id 1 here is the id onOptionSelected checks for.
        dialogBuilder.setStringOptionsArray(1, dialogOptions).done().show();
    }
}
