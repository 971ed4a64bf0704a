/*
 * Supplies a single-row section for a vlayout-based list that shows the signed-in user's header
 * card: avatar, name, position, company, achievement counts and two report totals.
 * onCreateViewHolder keeps the created holder in a field, so the owning screen can later push
 * report data or the logged-out look into it through setReportData and showLoggedOut; both do
 * nothing until the holder exists. The holder's updateView switches the card between an
 * internal-staff style, a plain style and a reset style, depending on the data and the logged-in
 * account. onClicks sends taps to the login flow, to web pages or to the order list, and
 * fillReportData stores the detail URL that the newsletter row opens when tapped.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.title;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.ReportDataResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class IndexTitleEmptyAdapter extends BaseVlayoutAdapter {
    /**
     * Last holder created by onCreateViewHolder; null until then, and replaced if the list creates
     * another one.
     */
    public ViewHolder viewHolder;

    /**
     * Forwards to the holder. A call made before the first onCreateViewHolder is dropped rather
     * than queued, so report data must be pushed again once the row exists.
     */
    public void setReportData(ReportDataResult reportDataResult) {
        if (viewHolder == null) return;
        viewHolder.fillReportData(reportDataResult);
    }

    public void showLoggedOut() {
        if (viewHolder == null) return;
        viewHolder.showLoggedOut();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself; the
        // holder is cached before returning so the setters above can reach it.
        viewHolder = new ViewHolder(
                InflaterService.getInstance().inflateWithRetry(parent.getContext(), R.layout.fragment_index_title_empty, parent, false)
        );
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Always one row, because the header card exists even with no data and updateView handles
        // the empty case.
        return 1;
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.Data> {
        /**
         * Set only by fillReportData and read at the moment rl_marketing_newsletter is tapped, so
         * a tap uses the latest report's URL; it stays null until the first fillReportData call.
         */
        public String detail_url;

        @BindView(R.id.fragment_main_mine_portrait_iv)
        public SimpleDraweeView fragmentMainMinePortraitIv;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_project)
        public TextView tvProject;
        @BindView(R.id.tv_company)
        public TextView tvCompany;
        @BindView(R.id.ll_an)
        public LinearLayout llAn;
        @BindView(R.id.ll_zoom)
        public LinearLayout llZoom;
        @BindView(R.id.tv_zoom)
        public TextView tvZoom;
        @BindView(R.id.tv_family_num)
        public TextView tv_family_num;
        @BindView(R.id.tv_team_num)
        public TextView tv_team_num;
        @BindView(R.id.tv_customer_num)
        public TextView tv_customer_num;
        @BindView(R.id.tv_current_team)
        public TextView tv_current_team;
        @BindView(R.id.tv_current_team_1)
        public TextView tv_current_team_1;
        @BindView(R.id.tv_new)
        public TextView tv_new;
        @BindView(R.id.tv_nfc)
        public TextView tv_nfc;
        @BindView(R.id.rl_nfc)
        public RelativeLayout rl_nfc;
        @BindView(R.id.rl_new)
        public RelativeLayout rl_new;
        @BindView(R.id.rl_home_team)
        public RelativeLayout rl_home_team;
        @BindView(R.id.rl_marketing_newsletter)
        public RelativeLayout rl_marketing_newsletter;
        @BindView(R.id.ll_bg)
        public LinearLayout ll_bg;
        @BindView(R.id.ll_report_data)
        public LinearLayout ll_report_data;
        @BindView(R.id.tv_ysjb)
        public TextView tv_ysjb;
        @BindView(R.id.tv_cbjb)
        public TextView tv_cbjb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Only hides the text fields and resets the name and avatar; colors, background, height
         * and ll_report_data keep whatever the last updateView set.
         */
        public void showLoggedOut() {
            tvName.setText("请登录");
            tvProject.setVisibility(View.GONE);
            tvCompany.setVisibility(View.GONE);
            llAn.setVisibility(View.GONE);
            tvZoom.setVisibility(View.GONE);
            fragmentMainMinePortraitIv.setImageResource(R.drawable.ic_default_avatars);
        }

        // Asks for login first; once logged in, opens the page behind the clicked entry
        @OnClick(value = {R.id.fragment_main_mine_portrait_iv, R.id.tv_name, R.id.tv_new, R.id.tv_nfc, R.id.rl_nfc, R.id.rl_new, R.id.rl_home_team, R.id.tv_current_team_1})
        public void onClicks(View view) {
            // When not logged in, openLogin(true) runs and no branch below is reached.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            // Each text view and its surrounding row map to the same target, so either tap area
            // opens the same page; both web URLs are built from the current user's mid and
            // work_no.
            switch (view.getId()) {
                case R.id.tv_new:
                case R.id.rl_new: {
                    H5Activity.start(getContext(), "", NetworkConfig.getH5Details(AccountManager.getInstance().getUser().mid,AccountManager.getInstance().getUser().work_no));
                    break;
                }

                case R.id.tv_nfc:
                case R.id.rl_nfc: {
                    H5Activity.start(getContext(), "", NetworkConfig.getH5Yeji(AccountManager.getInstance().getUser().mid,AccountManager.getInstance().getUser().work_no));
                    break;
                }

                case R.id.rl_home_team:
                case R.id.tv_current_team_1: {
                    // Team leaders (is_team_leader == 1) get the web page and every other user
                    // gets the life order list, which matches the label updateView chose for this
                    // entry.
                    if (AccountManager.getInstance().getUser() != null) {
                        if (AccountManager.getInstance().getUser().is_team_leader == 1) {
                            H5Activity.start(getContext(), "", NetworkConfig.getH5kehuguanli(AccountManager.getInstance().getUser().mid,AccountManager.getInstance().getUser().work_no));
                        } else {
                            LifeOrderListActivity.start(getContext());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Produces three looks. With user data and a work_no of "0000", it shows the tall card
         * with ll_report_data. With user data and any other account, it shows the white
         * wrap-content card, split further by whether work_no is empty. With no data or no user,
         * only the white style is restored and the text is left untouched.
         */
        @Override
        public void updateView(BaseViewHolder viewHolder, IndexNewTabInfoResult.Data data, int position) {
            if (data != null && data.user != null) {
                tvProject.setVisibility(View.VISIBLE);
                tvCompany.setVisibility(View.VISIBLE);
                // The zoom label text doubles as the collapse state: while it reads "展开" the
                // llZoom panel stays shown, so a rebind keeps whatever the user last chose with
                // tvZoom.
                if (TextUtils.equals(tvZoom.getText().toString(), "展开")) {
                    llAn.setVisibility(View.GONE);
                    llZoom.setVisibility(View.VISIBLE);
                } else {
                    llAn.setVisibility(View.VISIBLE);
                    llZoom.setVisibility(View.GONE);
                }
                // A missing user is treated like a team leader both here and for the count below,
                // so a label and the number it describes always come from the same branch.
                if (AccountManager.getInstance().getUser() == null || AccountManager.getInstance().getUser().is_team_leader == 1) {
                    tv_current_team.setText("团队排名");
                    tv_current_team_1.setText("团队排名");
                } else {
                    tv_current_team.setText("新增保单");
                    tv_current_team_1.setText("新增保单");
                }

                tvProject.setText(data.user.getMember_position());
                tvCompany.setText(data.user.getCompany());

                // An empty avatar leaves the current image in place, for example the default set
                // by showLoggedOut.
                if (!TextUtils.isEmpty(data.user.getAvatar())) {
                    fragmentMainMinePortraitIv.setImageURI(data.user.getAvatar());
                }

                // Work number "0000" is shown as an internal staff account
                if (AccountManager.getInstance().isLoggedIn() && TextUtils.equals(AccountManager.getInstance().getUser().work_no, "0000")) {
                    ll_bg.setBackgroundResource(R.mipmap.bg_internal_work);
                    ll_report_data.setVisibility(View.VISIBLE);

                    tvName.setTextColor(Color.WHITE);
                    tvProject.setTextColor(Color.WHITE);
                    tvCompany.setTextColor(Color.WHITE);
                    tvCompany.setBackgroundResource(R.drawable.shape_home_user_white);

                    tvName.setText("" + data.user.getMember_name());
                    tvZoom.setVisibility(View.GONE);
                    llAn.setVisibility(View.GONE);
                    llZoom.setVisibility(View.GONE);
                    tvProject.setText("内勤");
                    // Height is fixed to dp_210 for this look; the other branches reset it to
                    // WRAP_CONTENT, so switching accounts restores the normal size.
                    ViewGroup.LayoutParams layoutParams = ll_bg.getLayoutParams();
                    layoutParams.height = viewHolder.getRootView().getResources().getDimensionPixelSize(R.dimen.dp_210);
                    ll_bg.setLayoutParams(layoutParams);
                    if (TextUtils.isEmpty(data.user.getCompany())) {
                        tvCompany.setVisibility(View.GONE);
                    } else {
                        tvCompany.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvName.setTextColor(Color.parseColor("#4A4A4A"));
                    tvProject.setTextColor(Color.parseColor("#ff666666"));
                    tvCompany.setTextColor(Color.parseColor("#ff666666"));
                    tvCompany.setBackgroundResource(R.drawable.shape_home_user);
                    ViewGroup.LayoutParams layoutParams = ll_bg.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ll_bg.setLayoutParams(layoutParams);
                    ll_report_data.setVisibility(View.GONE);
                    ll_bg.setBackgroundColor(Color.WHITE);

                    // A logged-in account with an empty work_no shows the nickname and no company
                    // or zoom controls; the else branch also covers the logged-out state.
                    if (AccountManager.getInstance().isLoggedIn() && TextUtils.isEmpty(AccountManager.getInstance().getUser().work_no)) {
                        tvName.setText(data.user.getNick_name());
                        tvCompany.setVisibility(View.GONE);
                        tvZoom.setVisibility(View.GONE);
                        llAn.setVisibility(View.GONE);
                        llZoom.setVisibility(View.GONE);
                    } else {
                        tvZoom.setVisibility(View.VISIBLE);
                        tvName.setText(data.user.getMember_name());
                        tvCompany.setVisibility(View.VISIBLE);
                    }
                }
                // Listeners are replaced on every bind rather than added, so repeated updates
                // leave exactly one handler per view.
                rl_marketing_newsletter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        H5Activity.start(getContext(), "", detail_url);
                    }
                });
                tvZoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected flag drives the toggle, and the label is rewritten as well
                        // because updateView reads the label, not the flag, to restore the panels.
                        tvZoom.setSelected(!tvZoom.isSelected());
                        if (tvZoom.isSelected()) {
                            llAn.setVisibility(View.GONE);
                            llZoom.setVisibility(View.VISIBLE);
                            tvZoom.setText("展开");
                        } else {
                            llAn.setVisibility(View.VISIBLE);
                            llZoom.setVisibility(View.GONE);
                            tvZoom.setText("收起");
                        }
                    }
                });

                IndexNewTabInfoResult.Achiev achiev = data.achiev;
                // Without achievement data the three counts keep their previous text, while the
                // styling above has already been applied.
                if (achiev == null) {
                    return;
                }

                tv_family_num.setText(String.valueOf(achiev.getMonth_fry()));
                // For a team leader the middle count is the team rank; otherwise it is the new
                // policy count, so a non-leader with 3 new policies sees 3 under the label chosen
                // earlier.
                if (AccountManager.getInstance().getUser() == null || AccountManager.getInstance().getUser().is_team_leader == 1) {
                    tv_team_num.setText(String.valueOf(data.achiev.getTeam_rank()));
                } else {
                    tv_team_num.setText(String.valueOf(data.achiev.getNew_insurance_policy()));
                }
                tv_customer_num.setText(String.valueOf(data.achiev.getNew_customer()));
            } else {
                tvName.setTextColor(Color.parseColor("#4A4A4A"));
                tvProject.setTextColor(Color.parseColor("#ff666666"));
                tvCompany.setTextColor(Color.parseColor("#ff666666"));
                tvCompany.setBackgroundResource(R.drawable.shape_home_user);
                ViewGroup.LayoutParams layoutParams = ll_bg.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_bg.setLayoutParams(layoutParams);
                ll_bg.setBackgroundColor(Color.WHITE);
                ll_report_data.setVisibility(View.GONE);
            }
        }

        /**
         * detail_url is cleared before any check, so a null result, missing data or missing total
         * leaves the newsletter link empty. Only a non-null total both fills the two totals and
         * takes data.detail_url, and an empty total is shown as empty text.
         */
        public void fillReportData(ReportDataResult result) {
            detail_url = "";
            if (result == null) {
                return;
            }
            ReportDataResult.Data data = result.data;
            if (data != null) {
                ReportDataResult.Total total = data.total;
                if (total != null) {
                    tv_ysjb.setText(TextUtils.isEmpty(total.ysjb) ? "" : total.ysjb);
                    tv_cbjb.setText(TextUtils.isEmpty(total.cbjb) ? "" : total.cbjb);
                    detail_url = data.detail_url;
                }
            }
        }
    }
}
