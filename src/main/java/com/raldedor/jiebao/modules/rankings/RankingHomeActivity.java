/*
 * Ranking hub screen: on creation it binds its views, shows the signed-in user's avatar and asks
 * its presenter for the user's ranking figures, which come back through showRankingData. Four
 * tappable rows each open a separate ranking screen and log a click event.
 */
package com.raldedor.jiebao.modules.rankings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.rankings.commission_rank.CommissionRankActivity;
import com.raldedor.jiebao.modules.rankings.ins_team_rank.InsTeamRankActivity;
import com.raldedor.jiebao.modules.rankings.premium_rank.PremiumRankActivity;
import com.raldedor.jiebao.modules.rankings.product_rank.ProductRankActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;

public class RankingHomeActivity extends ZJBaseFragmentActivity implements RankingHomeContract.View {
    public static void startRankingHome(Context context) {
        Intent intent = new Intent(context, RankingHomeActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.activity_ranking_home_icon_iv)
    public SimpleDraweeView mIconIv;
    @BindView(R.id.activity_ranking_home_rank_tv)
    public TextView mRankTv;
    @BindView(R.id.activity_ranking_home_commission_tv)
    public TextView mCommissionTv;

    /**
     * Assigned in onCreate, so it is null before the activity is created.
     */
    public RankingHomeContract.AbstractPresenter mPresenter;

    // ================================ activity life ==========================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ranking_home);
        // Must run after setContentView, because binding looks the annotated views up in the
        // inflated layout; the view fields stay null until this call.
        ButterKnife.bind(this);

        // The request below is only sent after binding, so by the time showRankingData runs the
        // text views are already set.
        mPresenter = new RankingHomePresenter(this);

        addBackButton();
        setTitleTextRes(R.string.activity_ranking_home_title);

        mPresenter.loadCustomerCount();

        // Precondition: AccountManager must hold a user, as getUser() is dereferenced without a
        // check.
        mIconIv.setImageURI(AccountManager.getInstance().getUser().avatar);
    }

    // ================================ mvp presenter view ==========================================
    @Override
    public void showRankingData(RankingHomeResult.Data data) {
        // A null or empty string leaves the view's existing text in place rather than blanking it.
        if (!TextUtils.isEmpty(data.myPremiumList)) {
            mRankTv.setText(data.myPremiumList);
        }
        if (!TextUtils.isEmpty(data.myCommissionList)) {
            mCommissionTv.setText(data.myCommissionList);
        }
    }

    // ============================= 点击事件 ===========================================
    @OnClick({R.id.activity_ranking_home_ins_money_rl,
            R.id.activity_ranking_home_commission_rl,
            R.id.activity_ranking_home_product_rl,
            R.id.activity_ranking_home_institution_rl})
    public void onClicks(View v) {
        // Each row opens its ranking screen first and then logs its own event name; only the four
        // ids listed in @OnClick reach this method, so there is no default branch.
        switch (v.getId()) {
            case R.id.activity_ranking_home_ins_money_rl: // 保费排行榜
                PremiumRankActivity.start(this);
                AppMobclickAgent.onEvent(this, "premiumRank_click");
                break;
            case R.id.activity_ranking_home_commission_rl: // 佣金排行榜
                CommissionRankActivity.start(this);
                AppMobclickAgent.onEvent(this, "commissionRank_click");
                break;
            case R.id.activity_ranking_home_product_rl: // 产品排行榜
                ProductRankActivity.start(this);
                AppMobclickAgent.onEvent(this, "productRank_click");
                break;
            case R.id.activity_ranking_home_institution_rl:// 机构团队保费排行榜
                InsTeamRankActivity.start(this);
                AppMobclickAgent.onEvent(this, "miniOfficeRank_click");
                break;
        }
    }

}
