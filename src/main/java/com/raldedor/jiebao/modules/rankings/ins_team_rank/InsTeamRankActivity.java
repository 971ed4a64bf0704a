/*
 * Shows the team premium ranking screen. On creation it binds the views, asks the presenter for
 * the month ranking and receives results through showData. A non-empty result goes into the list
 * through one adapter, which is created once and refreshed afterwards. An empty result swaps the
 * list for a rebuilt no-data view. The calendar button opens a two-option dialog, and the chosen
 * option reloads the ranking with type index + 1 and changes the title.
 */
package com.raldedor.jiebao.modules.rankings.ins_team_rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.view.DialogBuilder;

import java.util.List;

/**
 * 团队保费排行
 */
public class InsTeamRankActivity extends ZJBaseFragmentActivity implements InsTeamRankContract.View, DialogBuilder.OnItemOptionListener {
    public static void start(Context context) {
        Intent intent = new Intent(context, InsTeamRankActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_ins_team_rank_list_view)
    public PullToRefreshListView mListView;
    @BindView(R.id.activity_ins_team_rank_no_data_view)
    public LinearLayout mNoDataView;

    public InsTeamRankAdapter adapter;
    public InsTeamRankContract.AbstractPresenter mPresenter;

    public final String[] tabTitles = new String[]{"按本月排行", "按本年排行"};
    public final int defaultTab = 1;

    public DialogBuilder dialogBuilder;

    /**
     * Pull gestures are disabled, so the list only changes when a new ranking arrives. The dialog
     * reports the user's pick back through onOptionSelected.
     */
    private void initViews() {
        addBackButton();
        setTitleTextRes(R.string.activity_ranking_ins_team_month_title);
        addRightImageButton(R.drawable.icon_nav_calendar_black);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);
    }

    /**
     * The adapter is built on the first result and reused after that, so later loads refresh its
     * data instead of replacing the list's adapter.
     */
    public void showList(List<InsTeamRankResult.Data> list) {
        if (adapter == null) {
            adapter = new InsTeamRankAdapter(this, list, R.layout.ins_team_rank_item);
            mListView.setAdapter(adapter);
        } else {
            adapter.refresh(list);
        }
    }

    @Override
    public void showData(InsTeamRankResult.Data data) {
        if (data.list.size() > 0) {
            showList(data.list);
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            // Clearing first keeps repeated empty results from stacking several placeholders in
            // the container.
            mNoDataView.removeAllViews();
            mListView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            mNoDataView.addView(new ZJBaseNoDataViewBuilder(this)
                    .setTitle(this.getResources().getString(R.string.activity_ins_team_rank_no_data_title))
                    .setIcon(R.drawable.img_lookup_green)
                    .build());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ins_team_rank_list);
        // Binding must come before initViews, because initViews calls setMode on mListView.
        ButterKnife.bind(this);
        mPresenter = new InsTeamRankPresenter(this);
        // Type "1" is the value the first dialog option sends (index 0 + 1), so the screen opens
        // on the month ranking, matching the title set in initViews.
        mPresenter.loadRank("1");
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
            // Option index 0 sends type "1" (month) and index 1 sends "2" (year), and the title is
            // switched to match.
            mPresenter.loadRank(String.valueOf(index + 1));
            if (index == 0) {
                setTitleTextRes(R.string.activity_ranking_ins_team_month_title);
            } else if (1 == index) {
                setTitleTextRes(R.string.activity_ranking_ins_team_year_title);
            }
        }
    }
}
