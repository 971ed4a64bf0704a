/*
 * Shows two grids of activity templates, one for invites and one for good news, filled from a
 * single result loaded through ActInviteListPresenter. initView binds the section containers and
 * grids from the layout. initData then adds a no-data view, builds the presenter around an
 * anonymous view callback, creates one adapter per grid and starts the load. The callback's
 * showResult sets which sections are visible, and refresh reloads through the same presenter. The
 * view fields must be bound and the adapters created before a result arrives, because showResult
 * dereferences all of them.
 */
package com.raldedor.jiebao.four.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppActivity;
import com.raldedor.jiebao.four.app.TitleBarFragment;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.invite.ActInviteListAdapter;
import com.raldedor.jiebao.modules.invite.ActInviteListContract;
import com.raldedor.jiebao.modules.invite.ActInviteListPresenter;
import com.raldedor.jiebao.modules.invite.ActInviteResult;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomVideoGridView;

/**
 * Supplies its layout, view binding and data loading to TitleBarFragment, typed to AppActivity as
 * the host.
 */
public final class CongratulationFragment extends TitleBarFragment<AppActivity> {

    /**
     * Both grids use the same view class and are told apart only by their layout ids and the
     * adapters attached to them.
     */
    public ClassRoomVideoGridView gvInvite;
    public ClassRoomVideoGridView gvGoodNews;
    public ActInviteListAdapter inviteAdapter;
    public ActInviteListAdapter goodNewsAdapter;

    /**
     * Holds the view built by createNoDataView, which is shown only when both template lists come
     * back empty.
     */
    public LinearLayout llNoData;

    public LinearLayout llInvite;
    public LinearLayout llGoodNews;

    /**
     * These codes are passed to the ActInviteListAdapter constructor so the two adapters are
     * created with different types.
     */
    public static final int TYPE_INVITE = 1;
    public static final int TYPE_GOOD_NEWS = 2;
    public static final int TYPE_OTHER = 3;


    public ActInviteListPresenter mPresenter;

    @Override
    public void initData() {
        // The no-data view is appended on every call, so running initData twice would add a second
        // copy.
        llNoData.addView(createNoDataView());
        mPresenter = new ActInviteListPresenter(new ActInviteListContract.View() {
            @Override
            public void showResult(ActInviteResult result) {
                // Both lists must be non-null, or isEmpty throws. For example, 0 invite templates
                // and 3 good-news templates takes the else branch, hiding the invite section and
                // showing the good-news grid.
                if (result.data.activityTplList.isEmpty() && result.data.goodNewsTplList.isEmpty()) {
                    // Only this branch shows the no-data container, and it hides all four section
                    // views so nothing stale from an earlier result stays on screen.
                    llNoData.setVisibility(View.VISIBLE);
                    llInvite.setVisibility(View.GONE);
                    gvInvite.setVisibility(View.GONE);
                    llGoodNews.setVisibility(View.GONE);
                    gvGoodNews.setVisibility(View.GONE);
                } else {
                    llNoData.setVisibility(View.GONE);
                    if (result.data.activityTplList.isEmpty()) {
                        llInvite.setVisibility(View.GONE);
                        gvInvite.setVisibility(View.GONE);
                    } else {
                        // The same adapter instance is refilled on each result, so a refresh
                        // replaces its items instead of creating a new adapter.
                        getInviteAdapter(CongratulationFragment.this).setItems(result.data.activityTplList);
                        gvInvite.setAdapter(getInviteAdapter(CongratulationFragment.this));

                        llInvite.setVisibility(View.VISIBLE);
                        gvInvite.setVisibility(View.VISIBLE);
                    }

                    // Checked independently of the invite list, so either section can be hidden
                    // while the other is shown.
                    if (result.data.goodNewsTplList.isEmpty()) {
                        llGoodNews.setVisibility(View.GONE);
                        gvGoodNews.setVisibility(View.GONE);
                    } else {
                        getGoodNewsAdapter(CongratulationFragment.this).setItems(result.data.goodNewsTplList);
                        gvGoodNews.setAdapter(getGoodNewsAdapter(CongratulationFragment.this));

                        llGoodNews.setVisibility(View.VISIBLE);
                        gvGoodNews.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void showLoadingDialog() {

            }

            @Override
            public void closeLoadingDialog() {

            }

            @Override
            public void showModalLoadingDialog() {

            }

            @Override
            public void closeModalLoadingDialog() {

            }

            @Override
            public void stopPullRefresh() {

            }

            @Override
            public void showWarningToast(int type, String msg) {

            }

            @Override
            public void startNavigationBarLoading() {

            }

            @Override
            public void stopNavigationBarLoading() {

            }

            @Override
            public Context getContext() {
                return null;
            }

            @Override
            public ZJBaseFragmentActivity getZJBaseFragmentActivity() {
                return null;
            }

            @Override
            public View getRootView() {
                return null;
            }

            @Override
            public String getViewID() {
                return null;
            }

            @Override
            public void openBusinessPage() {

            }

            @Override
            public void openDataErrorPage(String code) {

            }

            @Override
            public void openNetworkErrorPage(String code) {

            }

            @Override
            public void openNoDataPage() {

            }

            @Override
            public void openNoNetworkErrorPage(String code) {

            }

            @Override
            public void openInitialPage() {

            }

            @Override
            public boolean isDestroy() {
                return false;
            }

            @Override
            public View onNoDataPageView() {
                return null;
            }

        });
        // These run after the presenter is built but before loadInviteList, so they already exist
        // when showResult uses them.
        inviteAdapter = new ActInviteListAdapter(getAttachActivity(), TYPE_INVITE);
        goodNewsAdapter = new ActInviteListAdapter(getAttachActivity(), TYPE_GOOD_NEWS);
        mPresenter.loadInviteList();
    }

    /**
     * Builds the placeholder from the attached activity, a fixed icon and a string resource, so
     * the fragment must be attached when it is called.
     */
    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(getAttachActivity())
                .setIcon(R.drawable.img_lookup_green)
                .setTitle(getResources().getString(R.string.activity_invite_list_no_data))
                .build();
    }

    /**
     * This static accessor returns the field as it is, null until initData has created the
     * adapter. The anonymous callback reaches the adapter through it.
     */
    public static ActInviteListAdapter getInviteAdapter(CongratulationFragment fragment) {
        return fragment.inviteAdapter;
    }

    public static ActInviteListAdapter getGoodNewsAdapter(CongratulationFragment fragment) {
        return fragment.goodNewsAdapter;
    }

    /**
     * Each cast assumes the matching id in the layout is a view of that class, otherwise a
     * ClassCastException is thrown.
     */
    @Override
    public void initView() {
        llNoData = (LinearLayout) findViewById(R.id.llNoData);
        llInvite = (LinearLayout) findViewById(R.id.llInvite);
        gvInvite = (ClassRoomVideoGridView) findViewById(R.id.gvInvite);
        llGoodNews = (LinearLayout) findViewById(R.id.llGoodNews);
        gvGoodNews = (ClassRoomVideoGridView) findViewById(R.id.gvGoodNews);
    }

    /**
     * This requires initData to have run first, since mPresenter is null until then. Each call
     * triggers a new load, and its result goes through showResult again.
     */
    public void refresh() {
        mPresenter.loadInviteList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_list;
    }

    /**
     * Creates the fragment with no arguments. All of its state is set up later in initView and
     * initData.
     */
    public static CongratulationFragment newInstance() {
        return new CongratulationFragment();
    }

}
