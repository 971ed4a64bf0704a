/*
 * Shows one header card of customer-acquisition statistics at the top of a vlayout list. The card
 * switches between team and personal numbers through the adapter field isTeam, which updateView,
 * the tvTip2 toggle listener and bindNumbers all read. The toggle and the ordinary-user branch
 * change it. updateView sets the titles by the user's role, binds numbers, installs click
 * listeners, and last overwrites the numbers with "--" for accounts whose work number is "0000" or
 * empty. noLogin resets the card through the last holder created.
 */
package com.raldedor.jiebao.modules.main.tab.service;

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
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class ServicesTopAdapter extends BaseVlayoutAdapter {
    /**
     * Holds the last holder made by onCreateViewHolder; noLogin works on it and does nothing while
     * it is still null.
     */
    public ViewHolder viewHolder;

    /**
     * Starts true, so a fresh adapter shows team statistics until a toggle or an ordinary user's
     * bind sets it false; it lives on the adapter, so the choice survives a rebind.
     */
    public boolean isTeam = true;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out a single item, matching getItemCount.
        return new SingleLayoutHelper();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_services_top, null));
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class ViewHolder extends BaseViewHolder<StatisticsTabInfoResult.Data> {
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

        public ViewHolder(View itemView) {
            super(itemView);
            iv_bussiness_top_bg = (SimpleDraweeView) itemView.findViewById(R.id.iv_bussiness_top_bg);
            iv_bussiness_des_bg = (SimpleDraweeView) itemView.findViewById(R.id.iv_bussiness_des_bg);
            line = itemView.findViewById(R.id.line);
            tvTip1 = (TextView) itemView.findViewById(R.id.tv_tip1);
            tvTip2 = (TextView) itemView.findViewById(R.id.tv_tip2);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

            tvWeekPlanNum = (TextView) itemView.findViewById(R.id.tv_week_plan_num);
            tvWeekPlanUnit = (TextView) itemView.findViewById(R.id.tv_week_plan_unit);

            tvRealityNum = (TextView) itemView.findViewById(R.id.tv_reality_num);
            tvRealityUnit = (TextView) itemView.findViewById(R.id.tv_reality_unit);

            tvTotalNum = (TextView) itemView.findViewById(R.id.tv_total_num);
            tvTotalUnit = (TextView) itemView.findViewById(R.id.tv_total_unit);

            tvPolicyConversionNum = (TextView) itemView.findViewById(R.id.tv_policy_conversion_num);
            tvPolicyConversionUnit = (TextView) itemView.findViewById(R.id.tv_policy_conversion_unit);

            // Tapping the title only asks a logged-out user to log in; once logged in it does
            // nothing.
            tvTip1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                    }
                }
            });

            // The two banner images come from the config's customer block and are read once, when
            // the holder is built; with no config or no customer block they stay unset.
            if(ConfigManager.getInstance().getConfig()!=null && ConfigManager.getInstance().getConfig().customer!=null){
                iv_bussiness_top_bg.setImageURI(ConfigManager.getInstance().getConfig().customer.top_img);
                iv_bussiness_des_bg.setImageURI( ConfigManager.getInstance().getConfig().customer.desc_img);
            }
        }

        @Override
        public void updateView(BaseViewHolder self, final StatisticsTabInfoResult.Data data, int position) {
            if (data == null) {
                return;
            }
            // userInfo picks the branch: a team leader (is_team_leader 1) gets both views and the
            // swap link, other users only their own numbers, and with no user the current isTeam
            // choice is kept.
            Account.Data userInfo = AccountManager.getInstance().getUser();

            String mine = "我的获客统计";
            String team = "团队获客统计";

            String detail = "详情 >";
            String deven = "坚持展业：" + data.persist_day + "天";

            if (userInfo != null) {
                if (AccountManager.getInstance().getUser().is_team_leader == 1) {
                    //团队长
                    tvTip1.setText(isTeam ? team : mine);  //显示当前状态
                    tvTip2.setText(isTeam? "我的统计" : "团队统计"); //点击互换状态
                    tvTip2.setVisibility(View.VISIBLE);
                    // A leader in team mode sees the "详情 >" link in tvTime; in personal mode it
                    // shows the persist-day count, e.g. "坚持展业：5天" when persist_day is 5.
                    tvTime.setText(isTeam ? detail : deven);

                } else {
                    //普通用户
                    tvTip1.setText(mine);
                    tvTip2.setVisibility(View.GONE);
                    tvTime.setText(deven);
                    // Forcing isTeam false makes the bindNumbers call below use data.my for
                    // ordinary users.
                    isTeam = false;
                }
            } else {
                tvTip1.setText(isTeam ? team : mine);  //显示当前状态
                tvTip2.setText(isTeam? "我的统计" : "团队统计"); //点击互换状态
                tvTip2.setVisibility(View.VISIBLE);
                tvTime.setText("详情 >");
            }


            // The team or personal block is chosen from isTeam after the branch above may have
            // changed it.
            bindNumbers(( isTeam? data.team : data.my ));


            tvTip2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-in accounts with an empty or "0000" work number cannot swap views, so
                    // their placeholder numbers stay.
                    if (AccountManager.getInstance().isLoggedIn() && (TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no) || TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000"))) {
                        return;
                    }
                    // Flipping isTeam and rebinding updates the card in place without another
                    // updateView; the listener captures this call's data, so it shows numbers from
                    // the last bind.
                    isTeam = !isTeam;
                    bindNumbers(( isTeam? data.team : data.my ));
                    tvTip1.setText(isTeam ? team : mine);  //显示当前状态
                    tvTip2.setText(isTeam? "我的统计" : "团队统计"); //点击互换状态
                    if(isTeam){
                        tvTime.setText(detail);
                    }else{
                        tvTime.setText(deven);
                    }
                }
            });

            tvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a team leader in team mode opens the detail page, built from the user's
                    // mid and work_no; any other tap on tvTime does nothing.
                    if (AccountManager.getInstance().getUser() != null && AccountManager.getInstance().getUser().is_team_leader == 1 && isTeam) {  //如果是团队
                        H5Activity.start(ViewHolder.this.getContext(), "", NetworkConfig.getH5Xiangqing(AccountManager.getInstance().getUser().mid, AccountManager.getInstance().getUser().work_no));
                    }
                }
            });

            //工号为"0000"或为空时不展示统计数据
            if (AccountManager.getInstance().isLoggedIn() && TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
                // These placeholders run after bindNumbers, so they replace the numbers just
                // bound; the unit labels are not touched.
                tvTip1.setText("我的获客统计(仅对外勤账号开放)");
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("坚持展业：--天");
                tvWeekPlanNum.setText("--");
                tvRealityNum.setText("--");
                tvTotalNum.setText("--");
                tvPolicyConversionNum.setText("--");
            }

            // An empty work number gets the same placeholders as "0000".
            if (AccountManager.getInstance().isLoggedIn() && TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) {
                tvTip1.setText("我的获客统计(仅对外勤账号开放)");
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("坚持展业：--天");
                tvWeekPlanNum.setText("--");
                tvRealityNum.setText("--");
                tvTotalNum.setText("--");
                tvPolicyConversionNum.setText("--");
            }
        }

        /**
         * Each count becomes text by concatenating with "", so 7 becomes "7"; a null block returns
         * and leaves the previous numbers on screen.
         */
        private void bindNumbers(StatisticsTabInfoResult.DataBean numbers) {
            if (numbers == null) {
                return;
            }
            tvWeekPlanNum.setText(numbers.getPlacard_num() + "");
            tvRealityNum.setText(numbers.getForward_num() + "");
            tvTotalNum.setText(numbers.getVisitor_num() + "");
            tvPolicyConversionNum.setText(numbers.getCustomer_num() + "");
        }
    }

    /**
     * Shows the logged-out state: the four counts become "--", the title asks for login, the swap
     * link is hidden and tvTime is emptied.
     */
    public void noLogin() {
        if (viewHolder == null) return;
        viewHolder.tvPolicyConversionNum.setText("--");
        viewHolder.tvTotalNum.setText("--");
        viewHolder.tvRealityNum.setText("--");
        viewHolder.tvWeekPlanNum.setText("--");
        viewHolder.tvTip1.setText("我的获客统计(请登录)");
        viewHolder.tvTip2.setVisibility(View.GONE);
        viewHolder.tvTime.setText("");
    }
}
