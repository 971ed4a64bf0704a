/*
 * Builds a paged icon menu. One row of this adapter hosts a horizontal two-row grid of shortcut
 * icons, turned page by page with a circle indicator below it. Binding row zero loads the
 * adapter's full icon list into the inner MenuAdapter and sizes the indicator at eight icons per
 * page. A tap on an icon runs the base click handler, then a double-click guard, a login gate and
 * a permission gate. It then dispatches on the icon's numeric key to open a screen, a web page or
 * a no-permission dialog. The selected page index is kept on the adapter so that rebinds restore
 * the indicator position.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.api.ui.dialog.APPDialogHelper;
import com.elrinex.utils.safe.InflaterService;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.item.icon.PagingScrollHelper;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.JsBridgeActivity;
import com.raldedor.jiebao.kotlin.team.TeamHomeActivity;
import com.raldedor.jiebao.kotlin.team.rank.TeamRankListActivity;
import com.raldedor.jiebao.modules.baike.BaikeHomeActivity;
import com.raldedor.jiebao.modules.daka.CheckWorkActivity;
import com.raldedor.jiebao.modules.give_order.GiveOrderListActivity;
import com.raldedor.jiebao.modules.increase.IncreaseActivity;
import com.raldedor.jiebao.modules.invite.ActInviteListActivity;
import com.raldedor.jiebao.modules.journal.JournalMainActivity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
import com.raldedor.jiebao.modules.main.tab.index.tool.ToolHomeActivity;
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;
import com.raldedor.jiebao.modules.rankings.RankingHomeActivity;
import com.raldedor.jiebao.modules.self_order.SelfOrderListActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

/**
 * 业务中心频道数据
 */
public class BusinessWorkAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Stacks the rows vertically; how many rows there are is set by itemCount.
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent. Each holder builds its own inner grid and paging helper.
        return new ViewHolder(InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_index_icon_banner, null));
    }

    /**
     * Row count reported to the layout. setItemCount changes it without notifying, so the caller
     * must refresh the adapter itself, and zero hides the menu.
     */
    public int itemCount = 1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    class ViewHolder extends BaseViewHolder<SubList> {
        public RecyclerView rvList;
        public CircleIndicator2 mCircleIndicatorView;
        /**
         * Created for each holder and bound to rvList in the constructor. It reports page changes
         * to the listener below.
         */
        public PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();
        /**
         * Inner adapter holding the icons. updateView replaces its data, and its click listener
         * maps positions back to SubList items.
         */
        public MenuAdapter adapter;

        public ViewHolder(View view) {
            super(view);
            rvList = view.findViewById(R.id.rv_list);
            mCircleIndicatorView = view.findViewById(R.id.ci_menu_indicator);

            // Two rows laid out horizontally, so icons fill column by column and the pager scrolls
            // sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.HORIZONTAL, false);
            adapter = new MenuAdapter(getContext());
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // The item is cast to SubList, so the inner data must hold SubList objects, as
                    // set in updateView.
                    onClicka(view, (SubList) adapter.getItem(position));
                }
            });
            rvList.setAdapter(adapter);
            // The helper is attached before the layout manager is set. updateLayoutManger runs
            // after setLayoutManager, so the helper is refreshed once the grid manager is in
            // place, and scrollToPosition(0) starts on the first page.
            pagingScrollHelper.setUpRecycleView(rvList);
            rvList.setHorizontalScrollBarEnabled(true);
            rvList.setLayoutManager(layoutManager);
            pagingScrollHelper.updateLayoutManger();
            pagingScrollHelper.scrollToPosition(0);

            pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                @Override
                public void onPageChange(int index) {
                    // Stored on the outer adapter, not the holder, so createIndicators can
                    // reselect this page after a rebind.
                    currentIndex = index;
                    mCircleIndicatorView.animatePageSelected(index);
                }
            });
        }

        public void onClicka(View view, SubList subList) {
            // The base handler runs first on every tap, even one that the double-click guard then
            // drops.
            super.onClick(view, subList);
            // Taps that come too close together stop here, before any login prompt or screen
            // opens.
            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // Items with is_login 1 need a login. Otherwise openLogin(true) is called and nothing
            // opens.
            if (1 == subList.is_login && !AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }

            // 按照数据源是否有权限
            // 有权限 is_permision : 1  无权限 is_permision : 0
            if (subList.is_permision == 0) {
                APPDialogHelper.showOneButtonDialog((Activity) getContext(),
                        R.string.prompt,
                        R.string.index_tab_fragment_jurisdiction,
                        R.string.confirm,
                        true,
                        1,
                        null);
                return;
            }

            // Unknown keys match no case, and the tap does nothing further. Keys 6 and 7 open the
            // same invite list, and keys 13 to 15 share one bridge page.
            int key = subList.key;
            switch (key) {
                case 0:
                    if (AccountManager.getInstance().isLoggedIn()) {
                        // "?mid=" is appended directly, so url must not already carry a query
                        // string. When not logged in the url opens unchanged.
                        H5Activity.start(getContext(), subList.title, subList.url + "?" + "mid" + "=" + AccountManager.getInstance().getUser().mid);
                    } else {
                        H5Activity.start(getContext(), subList.title, subList.url);
                    }
                    break;
                case 1:
                    LifeOrderListActivity.start(getContext());
                    // Each of keys 1 to 3 opens its order list and logs a named analytics event
                    // after starting the screen.
                    AppMobclickAgent.onEvent(getContext(), "MineBrokOrder_click");
                    break;
                case 2:
                    SelfOrderListActivity.start(getContext());
                    AppMobclickAgent.onEvent(getContext(), "MineNetOrder_click");
                    break;
                case 3:
                    GiveOrderListActivity.start(getContext());
                    AppMobclickAgent.onEvent(getContext(), "MineFreeOrder_click");
                    break;
                case 4:
                    // 工具箱
                    ToolHomeActivity.launch(getContext());
                    AppMobclickAgent.onEvent(getContext(), "tool_click");
                    break;
                case 5:
                    // 签到
                    CheckWorkActivity.start(getContext());
                    break;
                case 6:
                    ActInviteListActivity.start(getContext());
                    break;
                case 7:
                    ActInviteListActivity.start(getContext());
                    break;
                case 8:
                    RankingHomeActivity.startRankingHome(getContext());
                    break;
                case 9:
                    // 有赠保险
                    GiveInsuranceListActivity.start(getContext());
                    break;
                case 10:
                    //助力提升
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                        return;
                    }
                    // For example, user_type 2 and user_type 3 each get their own no-permission
                    // dialog, while any other type, such as 1, opens IncreaseActivity with 0.
                    if (AccountManager.getInstance().getUser().user_type == 2) {  //2 内勤没有权限 打开助力提升，显示弹窗提示无权限
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(),
                                R.string.prompt,
                                R.string.index_tab_fragment_neiqin_jurisdiction,
                                R.string.confirm,
                                true,
                                1,
                                null);
                    } else if (AccountManager.getInstance().getUser().user_type == 3) {  //3 线上没有权限 打开助力提升，显示弹窗提示无权限
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(),
                                R.string.prompt,
                                R.string.index_tab_fragment_xianshang_jurisdiction,
                                R.string.confirm,
                                true,
                                1,
                                null);
                    } else {
                        IncreaseActivity.start(getContext(), 0);
                    }
                    break;
                case 31:
                    //工作日志
                    if (AccountManager.getInstance().isLoggedIn()) {
                        JournalMainActivity.start(getContext());
                        AppMobclickAgent.onEvent(getContext(), "workLog_click");
                    } else {
                        AccountManager.getInstance().openLogin(true);
                    }
                    break;
                case 32:
                    ProductHomeActivity.launch(getContext());
                    break;
                case 11:
                    //线上人员不能看百科
                    if (AccountManager.getInstance().getUser().user_type == 3) {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(),
                                R.string.prompt,
                                R.string.index_tab_fragment_xianshang_jurisdiction,
                                R.string.confirm,
                                true,
                                1,
                                null);
                    } else {
                        BaikeHomeActivity.start(getContext(), subList.title);
                    }
                    break;
                case 12:
                    if (AccountManager.getInstance().isLoggedIn()) {
                        // The same company_code check, which ignores case, applies to both allowed
                        // types. Type 1 opens the team home for the current mid and type 2 opens
                        // the team rank list. Anything else, including either type with that code,
                        // gets the generic no-permission dialog.
                        if (AccountManager.getInstance().getUser().user_type == 1 && !"1135000000".equalsIgnoreCase(AccountManager.getInstance().getUser().company_code)) {
                            TeamHomeActivity.Companion.start(getContext(), AccountManager.getInstance().getMid());
                        } else if (AccountManager.getInstance().getUser().user_type == 2 && !"1135000000".equalsIgnoreCase(AccountManager.getInstance().getUser().company_code)) {
                            TeamRankListActivity.Companion.start(getContext());
                        } else {
                            APPDialogHelper.showOneButtonDialog((Activity) getContext(),
                                    R.string.prompt,
                                    R.string.index_tab_fragment_jurisdiction,
                                    R.string.confirm,
                                    true,
                                    1,
                                    null);
                        }
                    } else {
                        AccountManager.getInstance().openLogin(true);
                    }
                    break;
                case 13:
                case 14:
                case 15:
                    // The item's own url and title open in the bridge page unchanged, with no mid
                    // added as there is for key 0.
                    JsBridgeActivity.startJsBridge(getContext(), subList.title, subList.url);
                    break;
            }
        }

        @Override
        public void updateView(BaseViewHolder holder, SubList subList, int position) {
            // A null item leaves the grid as it was.
            if (subList == null) {
                return;
            }
            // Only row zero loads the grid, which shows the adapter's whole list and not just this
            // row's item.
            if (position == 0) {
                List<SubList> data = getData();
                adapter.setData(new ArrayList<IndexNewTabInfoResult.Icon>(data));
                // The page count is the icon count divided by 8, rounded up. For example, 13 icons
                // give 13 % 8 = 5, so 13 / 8 + 1 = 2 pages; 16 icons leave no remainder and give 2
                // pages; 0 icons give 0 pages. currentIndex picks the selected dot.
                mCircleIndicatorView.createIndicators((data.size() % 8) > 0 ? data.size() / 8 + 1 : data.size() / 8, currentIndex);
            }
        }
    }

    /**
     * Last page reported by the paging helper, shared by every holder of this adapter. It starts
     * at 0 and is not reset in this class.
     */
    public int currentIndex = 0;
}
