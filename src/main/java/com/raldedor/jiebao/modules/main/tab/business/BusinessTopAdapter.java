/*
 * Shows a single header card of visit statistics: a month label and four figures, each paired with
 * a unit. The adapter keeps the one view holder it creates, so noLogin can later overwrite that
 * card outside a bind. Binding picks the team or the personal figures through the shared isTeam
 * flag. Team leaders can flip that flag with the second title, and each flip re-renders the
 * figures and reports the new mode to the registered listener. Background images come from the app
 * config when the holder is built.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.ConfigManager;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.time.TimeUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class BusinessTopAdapter extends BaseVlayoutAdapter {
    /**
     * Set on each onCreateViewHolder and read by noLogin. It stays null until the first holder is
     * built, and while it is null noLogin does nothing.
     */
    public ViewHolder viewHolder;

    /**
     * Chooses data.team when true and data.my when false. It starts true, and updateView forces it
     * false for a logged-in non-leader. Otherwise it changes only through a tip2 click, so the
     * choice survives rebinds.
     */
    public boolean isTeam = true;

    public interface ItemListerner {
        public void onItemListener(boolean is_my_office);
    }

    /**
     * Called after each tip2 toggle with true when the card now shows the personal figures. It may
     * stay null, which the click handler checks for.
     */
    public ItemListerner itemListerner;

    public void setItemListerner(ItemListerner itemListerner) {
        this.itemListerner = itemListerner;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width cell, matching the fixed count of one that getItemCount returns.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent. The new holder replaces any earlier one in the field, so
        // noLogin always targets the most recently created card.
        viewHolder = new ViewHolder(InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_business_top, null));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends BaseViewHolder<StatisticsResult.Data> {

        public SimpleDraweeView iv_bussiness_top_bg;
        public SimpleDraweeView iv_bussiness_des_bg;
        public View line;

        public TextView tvTip1;
        public TextView tvTip2;
        public TextView tvTime;

        public TextView tvWeekPlanNum;
        public TextView tvWeekPlanUnit;

        public TextView tvRealityNum;
        public TextView tvRealityUnit;

        public TextView tvTotalNum;
        public TextView tvTotalUnit;

        public TextView tvPolicyConversionNum;
        public TextView tvPolicyConversionUnit;

        public ViewHolder(View view) {
            super(view);
            iv_bussiness_top_bg = view.findViewById(R.id.iv_bussiness_top_bg);
            iv_bussiness_des_bg = view.findViewById(R.id.iv_bussiness_des_bg);
            line = view.findViewById(R.id.line);

            tvTip1 = view.findViewById(R.id.tv_tip1);
            tvTip2 = view.findViewById(R.id.tv_tip2);
            tvTime = view.findViewById(R.id.tv_time);

            tvWeekPlanNum = view.findViewById(R.id.tv_week_plan_num);
            tvWeekPlanUnit = view.findViewById(R.id.tv_week_plan_unit);
            tvRealityNum = view.findViewById(R.id.tv_reality_num);
            tvRealityUnit = view.findViewById(R.id.tv_reality_unit);
            tvTotalNum = view.findViewById(R.id.tv_total_num);
            tvTotalUnit = view.findViewById(R.id.tv_total_unit);

            tvPolicyConversionNum = view.findViewById(R.id.tv_policy_conversion_num);
            tvPolicyConversionUnit = view.findViewById(R.id.tv_policy_conversion_unit);

            tvTip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the title calls openLogin(true) only while not logged in.
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                    }

                }
            });
            // 设置背景图
            if (ConfigManager.getInstance().getConfig() != null && ConfigManager.getInstance().getConfig().work != null) {
                // Runs only when both the config and its work section exist; otherwise the two
                // image views keep whatever the layout gives them. The images are set once here,
                // not on each bind.
                iv_bussiness_top_bg.setImageURI(ConfigManager.getInstance().getConfig().work.top_img);
                iv_bussiness_des_bg.setImageURI(ConfigManager.getInstance().getConfig().work.desc_img);
            }
        }

        /**
         * Needs team and its four entries to be non-null, or it throws. Prefixing "" turns each
         * num into a String, so setText shows it as text, whereas a bare int would select the
         * resource-id overload. Units are set as given.
         */
        private void updateData(StatisticsResult.Team team) {

            tvWeekPlanNum.setText("" + team.week_plan.num);
            tvWeekPlanUnit.setText(team.week_plan.unit);

            tvRealityNum.setText("" + team.reality.num);
            tvRealityUnit.setText(team.reality.unit);

            tvTotalNum.setText("" + team.total.num);
            tvTotalUnit.setText(team.total.unit);

            tvPolicyConversionNum.setText("" + team.policy_conversion.num);
            tvPolicyConversionUnit.setText(team.policy_conversion.unit);
        }

        @Override
        public void updateView(BaseViewHolder holder, final StatisticsResult.Data data, int position) {
            // A null payload leaves the card as it was, including any dashes written by noLogin.
            if (data == null) {
                return;
            }
            // Shows the current year and month from the device clock at bind time.
            tvTime.setText(TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM"));
            // A missing user falls into the else branch and is treated like a leader, so both
            // titles show. For example, is_team_leader 0 gives the personal title, hides tip2 and
            // sets isTeam false before the figures are chosen.
            if (AccountManager.getInstance().getUser() != null && AccountManager.getInstance().getUser().is_team_leader != 1) {
                //非组长
                isTeam = false;
                tvTip1.setText("我的拜访统计");
                tvTip2.setVisibility(View.GONE);
            } else {
                // tip2 always names the other view. With isTeam true, the title is the team one
                // and tip2 offers the personal one.
                tvTip1.setText(isTeam ? "团队拜访统计" : "我的拜访统计");
                tvTip2.setText(isTeam ? "我的拜访" : "团队拜访");
                tvTip2.setVisibility(View.VISIBLE);
            }

            updateData(isTeam ? data.team : data.my);
            // A new listener is set on each bind and captures that bind's data. A toggle therefore
            // re-renders from the latest bound payload without fetching again.
            tvTip2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips before re-rendering so that both the figures and the titles follow the
                    // new mode. The listener then gets !isTeam, which is true when the personal
                    // figures are shown.
                    isTeam = !isTeam;

                    updateData(isTeam ? data.team : data.my);
                    tvTip1.setText(isTeam ? "团队拜访统计" : "我的拜访统计");
                    tvTip2.setText(isTeam ? "我的拜访" : "团队拜访");

                    if (itemListerner != null) {
                        itemListerner.onItemListener(!isTeam);
                    }
                }
            });
        }
    }

    /**
     * Puts "--" into the four number fields, except for a logged-in account with a non-empty
     * work_no other than "0000", which keeps its last figures. The title shows why there is no
     * data. Unit fields keep their last text.
     */
    public void noLogin() {
        // Works on the stored holder, so it has an effect only once a card exists. The early
        // returns keep the logged-in work_no branches from falling through to the not-logged-in
        // text.
        if (viewHolder != null) {
            if (AccountManager.getInstance().isLoggedIn()) {
                // Assumes getUser() is non-null whenever isLoggedIn() is true. For example, a
                // work_no of "0000" or "" gives the restricted title and dashes, while "1234"
                // reaches the bare return and leaves the card untouched.
                if (TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
                    viewHolder.tvTip1.setText("我的拜访统计(仅对外勤账号开放)");
                    viewHolder.tvTip2.setVisibility(View.GONE);

                    viewHolder.tvWeekPlanNum.setText("--");
                    viewHolder.tvRealityNum.setText("--");
                    viewHolder.tvTotalNum.setText("--");
                    viewHolder.tvPolicyConversionNum.setText("--");
                    return;
                } else if (TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) {
                    //非外勤
                    viewHolder.tvTip1.setText("我的拜访统计(仅对外勤账号开放)");
                    viewHolder.tvTip2.setVisibility(View.GONE);

                    viewHolder.tvWeekPlanNum.setText("--");
                    viewHolder.tvRealityNum.setText("--");
                    viewHolder.tvTotalNum.setText("--");
                    viewHolder.tvPolicyConversionNum.setText("--");
                    return;
                }
                return;
            }
            // Reached only when not logged in.
            viewHolder.tvTip1.setText("我的拜访统计(请登录)");
            viewHolder.tvTip2.setVisibility(View.GONE);

            viewHolder.tvWeekPlanNum.setText("--");
            viewHolder.tvRealityNum.setText("--");
            viewHolder.tvTotalNum.setText("--");
            viewHolder.tvPolicyConversionNum.setText("--");
        }

    }
}
