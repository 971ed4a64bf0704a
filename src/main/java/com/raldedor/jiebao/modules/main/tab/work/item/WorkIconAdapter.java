/*
 * Shows work-tab entries as cells in a four-column vlayout grid, each with a remote image and a
 * title, and turns a tap into navigation. A click passes two gates in order. First, an entry with
 * is_login 1 opens login when no user is logged in. Second, an entry with is_permision 0 gets a
 * one-button prompt. Only entries that pass both gates reach the switch on key, which opens a web
 * page, a JS-bridge page or a native list screen; some of those branches also log an analytics
 * event.
 */
package com.raldedor.jiebao.modules.main.tab.work.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.app.api.ui.dialog.APPDialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.JsBridgeActivity;
import com.raldedor.jiebao.modules.customer.CustomerHomeActivity;
import com.raldedor.jiebao.modules.give_order.GiveOrderListActivity;
import com.raldedor.jiebao.modules.increase.IncreaseActivity;
import com.raldedor.jiebao.modules.invite.ActInviteListActivity;
import com.raldedor.jiebao.modules.life_order.LifeOrderListActivity;
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListActivity;
import com.raldedor.jiebao.modules.main.tab.work.WorkTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.self_order.SelfOrderListActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class WorkIconAdapter extends BaseVlayoutAdapter<WorkTabInfoResult.SubList> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Auto-expand is off, so a short last row keeps each item at column width: two items fill
        // two of the four slots instead of stretching across the row. 10 is the gap between cells.
        GridLayoutHelper helper = new GridLayoutHelper(4);
        helper.setAutoExpand(false);
        helper.setHGap(10);
        return helper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies only the context for inflation.
        View itemView = InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_work_icon, null);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseViewHolder<WorkTabInfoResult.SubList> {
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void updateView(BaseViewHolder holder, WorkTabInfoResult.SubList data, int position) {
            // A null entry returns before either view is set, so a recycled cell keeps what its
            // last binding showed.
            if (data == null) return;

            // pic is handed over as a URI string for the drawee to load.
            sdvImg.setImageURI(data.pic);

            tvTitle.setText(data.title);
        }

        @Override
        public void onClick(View view, WorkTabInfoResult.SubList data) {
            handleItemClick(view, data);
        }

        /**
         * The base click handling runs before either gate. Returning after the login prompt means
         * the permission check waits for a later tap.
         */
        public void handleItemClick(View view, WorkTabInfoResult.SubList data) {
            super.onClick(view, data);

            // Example: an entry with is_login 1 and no session opens login and stops. An entry
            // with is_login 0 skips this gate even when logged out.
            if (1 == data.is_login && !AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }

            //权限判断 0 没有 ，1 有
            if (data.is_permision == 0) {
                // The context must be an Activity here, because the cast throws otherwise.
                APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_jurisdiction, R.string.confirm, true, 1, null);
                return;
            }

            // Keys 0–4 and 6–8 lead to screens; any other key, 5 included, does nothing. Keys 1 to
            // 3 log a click event after starting their list screen.
            switch (data.key) {
                case 0:
                    //判断需要JS交互传参数的就用JS相应的接口
                    if ("单品计划书".equals(data.title) || "产品对比".equals(data.title) || "保单托管".equals(data.title) || "家庭计划书".equals(data.title)) {
                        JsBridgeActivity.startJsBridge(getContext(), data.title, data.url);
                    } else {
                        H5Activity.start(getContext(), data.title, data.url);
                    }
                    break;
                case 1:
                    LifeOrderListActivity.start(getContext());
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
                    IncreaseActivity.start(getContext(), 0);
                    break;
                case 6:
                    CustomerHomeActivity.start(getContext());
                    break;
                case 7:
                    ActInviteListActivity.start(getContext());
                    break;
                case 8:
                    GiveInsuranceListActivity.start(getContext());
                    break;
            }
        }
    }
}
