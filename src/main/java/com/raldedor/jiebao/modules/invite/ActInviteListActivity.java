/*
 * Shows the activity invite list page. onCreate builds the empty-state view and two adapters, then
 * asks the presenter to load templates. The presenter hands the response back through showResult.
 * showResult decides which areas are visible: the empty-state view when both template lists are
 * empty, and otherwise an invite grid and a good-news grid, each hidden when its own list is
 * empty.
 */
package com.raldedor.jiebao.modules.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseNoDataViewBuilder;
import com.raldedor.jiebao.modules.train.classroom.ClassRoomVideoGridView;

/**
 * 活动邀约列表页
 */
public class ActInviteListActivity extends ZJBaseFragmentActivity implements ActInviteListContract.View {
    public ActInviteListPresenter mPresenter;

    /**
     * Adapter modes. The adapter's click handler opens a detail page only for TYPE_INVITE and
     * TYPE_GOOD_NEWS.
     */
    public final static int TYPE_INVITE = 1;
    public final static int TYPE_GOOD_NEWS = 2;
    public final static int TYPE_OTHER = 3;

    public ActInviteListAdapter inviteAdapter;
    public ActInviteListAdapter goodNewsAdapter;

    @BindView(R.id.llNoData)
    public LinearLayout llNoData;

    @BindView(R.id.llInvite)
    public LinearLayout llInvite;
    @BindView(R.id.gvInvite)
    public ClassRoomVideoGridView gvInvite;

    @BindView(R.id.llGoodNews)
    public LinearLayout llGoodNews;
    @BindView(R.id.gvGoodNews)
    public ClassRoomVideoGridView gvGoodNews;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActInviteListActivity.class));
    }

    private View createNoDataView() {
        return new ZJBaseNoDataViewBuilder(this)
                .setIcon(R.drawable.img_lookup_green)
                .setTitle(getResources().getString(R.string.activity_invite_list_no_data))
                .build();
    }

    @Override
    public void showResult(ActInviteResult result) {
        // Requires result.data and both lists to be non-null. For example, no activity templates
        // and two good-news templates hide the empty view and the invite area and show two
        // good-news cells.
        if(result.data.activityTplList.isEmpty()
                && result.data.goodNewsTplList.isEmpty()){
            llNoData.setVisibility(View.VISIBLE) ;
            // Returning early leaves both grid sections in whatever visibility state they had
            // before.
            return;
        }
        llNoData.setVisibility(View.GONE);

        if(result.data.activityTplList.isEmpty()){
            llInvite.setVisibility(View.GONE);
            gvInvite.setVisibility(View.GONE);
        } else {
            inviteAdapter.setItems(result.data.activityTplList);
            gvInvite.setAdapter(inviteAdapter);
            llInvite.setVisibility(View.VISIBLE);
            gvInvite.setVisibility(View.VISIBLE);
        }

        if(result.data.goodNewsTplList.isEmpty()){
            llGoodNews.setVisibility(View.GONE);
            gvGoodNews.setVisibility(View.GONE);
        } else {
            goodNewsAdapter.setItems(result.data.goodNewsTplList);
            gvGoodNews.setAdapter(goodNewsAdapter);
            llGoodNews.setVisibility(View.VISIBLE);
            gvGoodNews.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_list);

        addBackButton();
        setTitleTextRes(R.string.activity_invite_list_title);

        // llNoData must already be bound here. The empty-state view is added once and afterwards
        // only its container's visibility changes.
        llNoData.addView(createNoDataView());

        mPresenter = new ActInviteListPresenter(this);

        // The adapters are created before the load starts, so showResult always finds them
        // non-null.
        inviteAdapter = new ActInviteListAdapter(this, TYPE_INVITE);
        goodNewsAdapter = new ActInviteListAdapter(this, TYPE_GOOD_NEWS);

        mPresenter.loadInviteList();
    }
}
