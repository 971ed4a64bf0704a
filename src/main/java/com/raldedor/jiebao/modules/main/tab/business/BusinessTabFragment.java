/*
 * Builds the business tab as a stacked vlayout list: statistics header, work-entry grid, team
 * header, calendar header, calendar block and team list. initData creates the presenter, the child
 * adapters and their listeners, then initAdapter orders them, so those adapters must exist before
 * initAdapter runs. Each resume or pull refresh asks the presenter for info, and onData then
 * settles the role type, requests that month's events and statistics and fills the grid. showEvent
 * switches between a team-leader layout and a calendar layout by the returned type.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.text.TextUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.framework.now.ui.base.BaseVlayoutListFragment;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BusinessTabFragment extends BaseVlayoutListFragment<WorkTabInfoResult> implements WorkTabContract.NewView, BusinessTopAdapter.ItemListerner {

    /**
     * Wraps this fragment and is handed to the presenter, so results return through the show
     * methods below.
     */
    public WorkTabContractView mIndexNewTabContractView;

    public WorkTabPresenter mPresenter;
    public BusinessTopAdapter businessTopAdapter;
    //数据
    public BusinessWorkAdapter businessWorkAdapter;

    public BusniessTeamTopAdapter topAdapter;
    public BusniessCalendarTopAdapter topCAdapter;
    public BusinessCalendarAdapter businessCalendarAdapter;
    public TeamAdapter teamAdapter;

    /**
     * 0 means not chosen yet; onData resolves it before the first event request.
     */
    public int mType = 0;//1:员工端，2：组长端
    /**
     * Month key in "yyyy-MM" form for event requests; onData fills it only when empty, and month
     * paging, "today" and role switching replace it.
     */
    public String curretDay;

    private void initAdapter() {
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        resetRecyclerView();

        businessTopAdapter = new BusinessTopAdapter();
        businessTopAdapter.setItemListerner(this);
        adapters.add(businessTopAdapter);

        businessWorkAdapter = new BusinessWorkAdapter();
        adapters.add(businessWorkAdapter);
        // The order of this list is the on-screen order of the sections.
        adapters.add(topAdapter);
        adapters.add(topCAdapter);
        adapters.add(businessCalendarAdapter);
        adapters.add(teamAdapter);
        addAdapters(adapters);

        showContent();
    }

    /**
     * Logged-out layout: clears the statistics header, hides the team header and shows the
     * calendar header and block.
     */
    private void noLogin() {
        businessTopAdapter.clearDataOnly();
        businessTopAdapter.noLogin();
        topAdapter.setItemCount(0);
        teamAdapter.setAn(true);
        topCAdapter.setItemCount(1);
        businessCalendarAdapter.setItemCount(1);
    }

    @Override
    public void initData() {

        // The presenter must exist before the calendar adapter, which keeps a reference to it for
        // deletes.
        mIndexNewTabContractView = new WorkTabContractView(this);
        mPresenter = new WorkTabPresenter(mIndexNewTabContractView);
        businessCalendarAdapter = new BusinessCalendarAdapter(mPresenter);
        businessCalendarAdapter.setMonthChange(new BusinessCalendarAdapter.MonthChange() {
            @Override
            public void onMonthChange(String timeString) {
                curretDay = timeString;
                mPresenter.requestEvent(curretDay, mType);
            }

            @Override
            public void onMonthDayeChange(String timeString) {
                topCAdapter.setCurrentDay(timeString);
            }
        });
        teamAdapter = new TeamAdapter();
        topAdapter = new BusniessTeamTopAdapter();
        topCAdapter = new BusniessCalendarTopAdapter();

        topAdapter.setAnListener(new BusniessTeamTopAdapter.AnListener() {
            @Override
            public void anListener(boolean open) {
                teamAdapter.setAn(open);
            }
        });
        topCAdapter.setAnListener(new BusniessCalendarTopAdapter.AnListener() {
            @Override
            public void anListener(boolean open) {
                // Open hides the calendar block (count 0); closed shows it (count 1).
                businessCalendarAdapter.setItemCount(open ? 0 : 1);
            }

            @Override
            public void toDay() {
                // Returns to the current month and flags the calendar to scroll to today on its
                // next bind.
                curretDay = TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy-MM");
                mPresenter.requestEvent(curretDay, mType);
                businessCalendarAdapter.scrollCurrent(true);
            }
        });
        initAdapter();

    }

    @Override
    public void initView() {
        setEnableRefresh(true);
        setEnableLoadMore(false);
        setTitleRes(R.string.zhan_ye);
        setTitleBold();
        showContent();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, and the logged-out layout is applied after the request is sent.
        onPageRefresh();

        //没登陆时的登陆
        if (!AccountManager.getInstance().isLoggedIn()) {
            noLogin();
        }
    }

    @Override
    public void onPageRefresh() {
        mPresenter.requestInfo(true);
    }

    @Override
    public void showError() {
        finishRefresh();
        noLogin();
    }

    @Override
    public void showInfo(WorkTabInfoResult.Data data) {

    }

    @Override
    public void showMessageInfo(MineResult.Data data) {

    }

    @Override
    public void showVersion(VersionResult.Data data) {

    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void showStatistics(StatisticsResult.Data data) {
        // Cleared before setting so the header never shows both old and new statistics.
        businessTopAdapter.clearDataOnly();
        businessTopAdapter.setData(data);
    }

    @Override
    public void onItemListener(boolean islease) {
        // true selects type 1 (employee), false type 2 (leader); the month also resets to the
        // current one.
        mType = islease ? 1 : 2;
        curretDay = TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy-MM");
        mPresenter.requestEvent(curretDay, mType);
    }

    @Override
    public void showEvent(EventListResult.Data data) {
        // Team-leader data hides both calendar parts; the team header shows only when team data is
        // present, though the team list is always cleared.
        if (TextUtils.equals(data.type, "team_leader")) {
            if (businessCalendarAdapter != null) {
                businessCalendarAdapter.setItemCount(0);
                topCAdapter.setItemCount(0);

            }
            teamAdapter.clearData();
            if (data.team_leader != null) {
                topAdapter.setItemCount(1);
                teamAdapter.setAn(false);
                teamAdapter.setData(data.team_leader.datas);
            }
        } else {
            // Otherwise the team header is hidden and the calendar header shows the to-do count
            // while the calendar block is rebound with the new data.
            if (topAdapter != null) {
                topAdapter.setItemCount(0);
            }
            if (teamAdapter != null) {
                teamAdapter.setAn(true);
            }
            topCAdapter.setSize(data.event_to_do_num + "");
            topCAdapter.setItemCount(1);
            businessCalendarAdapter.setItemCount(1);
            businessCalendarAdapter.clearDataOnly();
            businessCalendarAdapter.setData(data);
        }

    }

    @Override
    public void showResult(WorkTabInfoResult data) {
        finishRefresh();
        if (data != null) {
            onData(data);
        } else {
            // A null result hides the work grid completely.
            businessWorkAdapter.setItemCount(0);
            businessWorkAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showDeleteSuccess() {

    }

    @Override
    public void onData(WorkTabInfoResult data) {
        if (data == null) {
            return;
        }

        if (TextUtils.isEmpty(curretDay)) {
            curretDay = TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy-MM");
        }
        // An unset type becomes 2 for a logged-in leader (is_team_leader == 1) and 1 otherwise; a
        // logged-out user is always forced to 1.
        if (mType == 0) {
            if (AccountManager.getInstance().isLoggedIn()) {
                mType = AccountManager.getInstance().getUser().is_team_leader == 1 ? 2 : 1;
            } else {
                mType = 1;
            }
        } else {
            if (!AccountManager.getInstance().isLoggedIn()) {
                mType = 1;
            }
        }
        // Events and statistics are requested even when the work data turns out to be missing.
        mPresenter.requestEvent(curretDay, mType);
        mPresenter.requestStatistics();
        if (data.data == null) {
            showNetErrorTitle(data.getReturnMessage());
            return;
        }
        List<SubList> list_suoyou = new ArrayList<>();
        List<WorkTabInfoResult.WorkData> list = data.data.work_data;
        for (int j = 0; null != list && j < list.size(); j++) {
            if (list.get(j).sub_list != null) {
                list_suoyou.addAll(list.get(j).sub_list);
            }
        }

        list_suoyou = SubListUtil.updateUtil(list_suoyou);
        // Pads the grid to a multiple of 8 with blank entries; 13 entries leave remainder 5, so 3
        // blanks are added for 16.
        int yushu = list_suoyou.size() % 8;
        if (yushu != 0) {
            for (int i = 0; i < 8 - yushu; i++) {
                list_suoyou.add(new SubList());
            }
        }
        businessWorkAdapter.clearDataOnly();
        businessWorkAdapter.setItemCount(1);
        businessWorkAdapter.setData(list_suoyou);

    }


}
