/*
 * Shows one user profile header in a vlayout list, whether or not a user is logged in. updateView
 * checks the login state on each bind: a guest gets a login prompt with the contact rows hidden,
 * and an account gets its avatar, name, rank, hotline, work number and company. A click either
 * opens the login screen or loads the profile editing web page for the account's mid.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.userinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.StringUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * 个人信息栏
 */

public class IndexUserInfoAdapter extends BaseVlayoutAdapter {

    @Override
    public int getItemCount() {
        // The adapter never reports fewer than one item. The header row still appears with no
        // data, and the guest state fills it.
        if (super.getItemCount() > 0) {
            return super.getItemCount();
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out this adapter's content as a single block in the vlayout
        // list.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so it is not attached here; the RecyclerView adds
        // the item view itself.
        View view = InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_userinfo, null);
        return new ViewHolder(view);
    }

    /**
     * 个人资料栏
     */
    class ViewHolder extends BaseViewHolder<Account.Data> {

        @BindView(R.id.iv_user_icon)
        public SimpleDraweeView iv_user_icon;
        @BindView(R.id.tv_user_name)
        public TextView tv_user_name;
        @BindView(R.id.tv_user_position)
        public TextView tv_user_position;
        @BindView(R.id.ll_job_number)
        public LinearLayout ll_job_number;
        @BindView(R.id.tv_job_number)
        public TextView tv_job_number;
        @BindView(R.id.ll_hot_line)
        public LinearLayout ll_hot_line;
        @BindView(R.id.tv_hot_line)
        public TextView tv_hot_line;
        @BindView(R.id.ll_company)
        public LinearLayout ll_company;
        @BindView(R.id.tv_company)
        public TextView tv_company;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        private void setContactRowsVisible(boolean visible) {
            // INVISIBLE keeps the rows' space in the layout, so the header height stays the same
            // between the guest and logged-in states.
            int visibility = visible ? View.VISIBLE : View.INVISIBLE;
            ll_company.setVisibility(visibility);
            ll_hot_line.setVisibility(visibility);
            ll_job_number.setVisibility(visibility);
        }

        private void showGuestState() {
            setContactRowsVisible(false);
            tv_user_name.setText(R.string.click_login_regist);
            tv_user_position.setText("");
            iv_user_icon.setImageURI("");
        }

        private void bindAccountData(Account.Data data) {
            setContactRowsVisible(true);
            //用户头像
            iv_user_icon.setImageURI(data.avatar);
            //职级
            tv_user_position.setText(data.member_position);
            // 客服热线
            tv_hot_line.setText(data.mobile);

            // Only user_type 3 shows the nickname, cut to six characters: "abcdefgh" becomes
            // "abcdef". Every other type shows member_name in full.
            if (3 == AccountManager.getInstance().getUser().user_type) {
                // 昵称最多显示 6 个字符
                String nick_name = data.nick_name;
                if (nick_name.length() > 6) {
                    nick_name = data.nick_name.substring(0, 6);
                }
                tv_user_name.setText(nick_name);
            } else {
                tv_user_name.setText(data.member_name);
            }

            //工号
            if (StringUtils.isNullOrEmpty(data.work_no) || "0000".equals(data.work_no)) {
                // The fallback text is written back into data.work_no, so the bound object keeps
                // the substituted value after this call.
                data.work_no = getContext().getString(R.string.wu);
            }
            tv_job_number.setText(data.work_no);
            //公司
            if (StringUtils.isNullOrEmpty(data.company)) {
                // This hides the company row again after setContactRowsVisible(true) showed it. An
                // empty company therefore leaves only the job number and hotline rows visible.
                tv_company.setVisibility(View.INVISIBLE);
                ll_company.setVisibility(View.INVISIBLE);
            } else {
                ll_company.setVisibility(View.VISIBLE);
                tv_company.setVisibility(View.VISIBLE);
                tv_company.setText(data.company);
            }
        }

        @Override
        public void updateView(BaseViewHolder holder, Account.Data data, int pos) {
            // Login state is read on every bind rather than stored, so rebinding after a login or
            // logout switches the layout.
            if (AccountManager.getInstance().isLoggedIn()) {
                bindAccountData(data);
            } else {
                showGuestState();
            }
        }

        @Override
        public void onClick(View view, Account.Data data) {
            // The base handler runs first, and the login check then picks the action.
            super.onClick(view, data);
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
            } else {
                // The web page is opened with an empty title, and its URL is built from the
                // account's mid.
                H5Activity.start(getContext(), "", NetworkConfig.getH5EditProfile(data.mid));
            }
        }
    }
}
