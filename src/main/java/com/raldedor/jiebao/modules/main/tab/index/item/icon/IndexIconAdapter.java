/*
 * Builds the grid of shortcut icons for a vlayout list and turns a tap on an icon into navigation
 * to a screen. onCreateLayoutHelper sets four columns, and onCreateViewHolder inflates one icon
 * cell per item. The base adapter passes each item as an untyped Object to the nested ViewHolder's
 * updateView and onClick, which cast it to IndexNewTabInfoResult.Icon. updateView draws the icon's
 * pic and title, and onClick uses the icon's key to choose a screen. Key 32 opens without login,
 * and every other key first needs a logged-in account.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.icon;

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
import com.raldedor.jiebao.kotlin.team.TeamHomeActivity;
import com.raldedor.jiebao.kotlin.team.rank.TeamRankListActivity;
import com.raldedor.jiebao.modules.baike.BaikeHomeActivity;
import com.raldedor.jiebao.modules.customer.CustomerHomeActivity;
import com.raldedor.jiebao.modules.daka.CheckWorkActivity;
import com.raldedor.jiebao.modules.increase.IncreaseActivity;
import com.raldedor.jiebao.modules.invite.ActInviteListActivity;
import com.raldedor.jiebao.modules.journal.JournalMainActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.tab.index.act.ActListActivity;
import com.raldedor.jiebao.modules.main.tab.index.tool.ToolHomeActivity;
import com.raldedor.jiebao.modules.main.tab.index.tool.giveInsurance.GiveInsuranceListActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.product.ProductHomeActivity;
import com.raldedor.jiebao.modules.rankings.RankingHomeActivity;
import com.raldedor.jiebao.utils.AppMobclickAgent;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class IndexIconAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // With auto-expand off, a short last row keeps quarter-width cells: for example, 6 icons
        // give a row of 4, then 2 cells each a quarter wide rather than half.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every item gets the same icon cell layout.
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_icon, null));
    }


    /**
     * sdvImg and tvTitle are set by IndexIconAdapter$ViewHolder_ViewBinding and are null again
     * after unbind.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @Override
        public void onClick(View view, Object data) {
            // Items must be IndexNewTabInfoResult.Icon, or this cast throws ClassCastException.
            handleClick(view, (IndexNewTabInfoResult.Icon) data);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object data, int position) {
            bindIcon(holder, (IndexNewTabInfoResult.Icon) data, position);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected void bindIcon(BaseViewHolder holder, IndexNewTabInfoResult.Icon icon, int position) {
            // A null item returns early, so the reused holder keeps the image and title it showed
            // last.
            if (null == icon) {
                return;
            }
            sdvImg.setImageURI(icon.pic);
            tvTitle.setText(icon.title);
        }


        public void handleClick(View view, IndexNewTabInfoResult.Icon data) {
            super.onClick(view, data);
            IndexNewTabInfoResult.Icon mData = data;
            // Key 32 is checked before the login check, so signed-out users can still open the
            // product home. For any other key, a signed-out user gets openLogin(false) and the
            // method stops.
            if(32==mData.key){
                ProductHomeActivity.launch(getContext());
                return;
            }else if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(false);
                return;
            }
            switch (data.key) {
                case 1:
                    CustomerHomeActivity.start(getContext());
                    AppMobclickAgent.onEvent(getContext(), "customer_click");
                    break;
                case 2:
                // Keys 2 and 31 share one branch: it opens the journal screen and records the
                // workLog_click event.
                case 31:
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                    } else {
                        JournalMainActivity.start(getContext());
                        AppMobclickAgent.onEvent(getContext(), "workLog_click");
                    }
                    break;
                case 3:
                    ActListActivity.start(getContext());
                    break;
                case 4:
                    ToolHomeActivity.launch(getContext());
                    AppMobclickAgent.onEvent(getContext(), "tool_click");
                    break;
                case 5:
                    CheckWorkActivity.start(getContext());
                    break;
                case 6:
                    ActInviteListActivity.start(getContext());
                    break;
                case 7:
                    // Key 7 passes the icon's url unchanged to H5Activity, with the icon's title.
                    H5Activity.start(getContext(), data.title, data.url);
                    break;
                case 8:
                    RankingHomeActivity.startRankingHome(getContext());
                    break;
                case 9://产品赠送保险
                    GiveInsuranceListActivity.start(getContext());
                    break;
                case 10://增员
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                    } else if (AccountManager.getInstance().getUser().user_type == 2) {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction, R.string.confirm, true, 1, null);
                    } else if (AccountManager.getInstance().getUser().user_type == 3) {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                    } else {
                        IncreaseActivity.start(getContext(), 0);
                    }
                    break;
                case 11:
                    // Key 11 blocks only user_type 3. Every other type opens BaikeHomeActivity
                    // with the icon title.
                    if (AccountManager.getInstance().getUser().user_type == 3) {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                    } else {
                        BaikeHomeActivity.start(getContext(), mData.title);
                    }
                    break;
                case 12:
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        AccountManager.getInstance().openLogin(true);
                    } else if (AccountManager.getInstance().getUser().user_type == 1 && !"1135000000".equalsIgnoreCase(AccountManager.getInstance().getUser().company_code)) {
                        TeamHomeActivity.Companion.start(getContext(), AccountManager.getInstance().getMid());
                    } else if (AccountManager.getInstance().getUser().user_type == 2 && !"1135000000".equalsIgnoreCase(AccountManager.getInstance().getUser().company_code)) {
                        TeamRankListActivity.Companion.start(getContext());
                    } else {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_jurisdiction, R.string.confirm, true, 1, null);
                    }
                    break;
                case 13:
                case 14:
                case 15:
                    // Keys 13 to 15 open the icon's url unchanged in JsBridgeActivity.
                    JsBridgeActivity.startJsBridge(getContext(), mData.title, mData.url);
                    break;
                case 32:
                    ProductHomeActivity.launch(getContext());
                    break;
                // Keys not listed here do nothing after the login check.
                default:
                    break;
            }
        }

    }
}
