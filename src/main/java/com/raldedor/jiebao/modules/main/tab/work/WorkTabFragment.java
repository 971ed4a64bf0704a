/*
 * Builds the work tab as a vlayout list from a WorkTabInfoResult. initData wires a
 * WorkTabPresenter to a WorkTabContractView that wraps this fragment, then requests data.
 * Pull-to-refresh requests it again, and so does a change of login state seen in onResume.
 * showWorkInfo ends the refresh and passes the result to onData, which turns it into an optional
 * banner section followed by a header and icon grid for each non-empty work group.
 */
package com.raldedor.jiebao.modules.main.tab.work;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.now.common.BasePresenter;
import com.raldedor.jiebao.framework.now.ui.base.BaseVlayoutListFragment;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.modules.main.tab.index.item.ItemTag;
import com.raldedor.jiebao.modules.main.tab.index.item.tag.IndexTagAdapter;
import com.raldedor.jiebao.modules.main.tab.mine.MineResult;
import com.raldedor.jiebao.modules.main.tab.work.item.WorkIconAdapter;
import com.raldedor.jiebao.modules.main.tab.work.item.banner.WorkBannerAdapter;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * TabWork
 */
public class WorkTabFragment extends BaseVlayoutListFragment<WorkTabInfoResult> implements WorkTabContract.NewView {
    public WorkTabPresenter mPresenter;
    public WorkTabContractView mIndexNewTabContractView;

    /**
     * Holds the login state recorded in initView and after each onResume. A mismatch on resume
     * means the user logged in or out in the meantime.
     */
    public boolean isLoggedIn = false;

    @Override
    public void initData() {
        mIndexNewTabContractView = new WorkTabContractView(this);
        mPresenter = new WorkTabPresenter(mIndexNewTabContractView);
        // mPresenter is created only here, so onPageRefresh relies on initData having run first.
        mPresenter.requestInfo(true);
    }

    @Override
    public void initView() {
        setEnableRefresh(true);
        setEnableLoadMore(false);
        setTitleRes(R.string.zhan_ye);
        setTitleBold();
        showContent();
        isLoggedIn = AccountManager.getInstance().isLoggedIn();
    }

    @Override
    public void onPageRefresh() {
        mPresenter.requestInfo(true);
    }

    @Override
    public void showWorkInfo(WorkTabInfoResult data) {
        finishRefresh();
        onData(data);
    }

    @Override
    public void showWorkData(WorkTabInfoResult.Data data) {
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onData(WorkTabInfoResult result) {
        if (result == null) return;
        if (null == result.data) { //--暂无数据展示- - -- - - -- - - - -- - - -- - - --- -- -- - - - -
            // A result with no data shows its return message instead of a list.
            showNetErrorTitle(result.getReturnMessage());
            return;
        }

        // Each result rebuilds the whole adapter list. resetRecyclerView runs first, and the new
        // adapters are added together at the end.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        resetRecyclerView();

        //----- banner
        List<WorkTabInfoResult.Banner> banners = result.data.banner;
        if (null != banners && !banners.isEmpty()) {
            WorkBannerAdapter adapter = new WorkBannerAdapter();
            adapter.setData(result.data);
            adapters.add(adapter);
        }

        for (int index = 0; null != result.data.work_data && index < result.data.work_data.size(); index++) {
            WorkTabInfoResult.WorkData data = result.data.work_data.get(index);

            IndexTagAdapter adapter = new IndexTagAdapter();
            // The divider line goes only on the header built at index 0, and only when a banner
            // precedes it. Example: two banners and work_data [A with an empty sub_list, B with
            // three items] give banner, then header B without a line, then icons B, because A is
            // skipped.
            if (index == 0 && null != banners && !banners.isEmpty()) {
                adapter.setShowLine(true);
            }
            if (null != data.sub_list && !data.sub_list.isEmpty()) {
                adapter.setData(new ItemTag(data.title, "", false));
            } else {
                continue;
            }
            adapters.add(adapter);

            WorkIconAdapter iconAdapter = new WorkIconAdapter();
            // Copies sub_list into a new list, so the icon adapter does not share the response's
            // list object.
            List<WorkTabInfoResult.SubList> items = new ArrayList<>();
            items.addAll(data.sub_list);
            iconAdapter.setData(items);
            adapters.add(iconAdapter);
        }

        addAdapters(adapters);
        showContent();
    }

    @Override
    public void showVersion(VersionResult.Data data) {

    }

    @Override
    public void showMessageInfo(MineResult.Data result) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the login state differs from the last recorded value, then records
        // the current one.
        if (isLoggedIn != AccountManager.getInstance().isLoggedIn()) {
            onPageRefresh();
        }
        isLoggedIn = AccountManager.getInstance().isLoggedIn();

    }
}
