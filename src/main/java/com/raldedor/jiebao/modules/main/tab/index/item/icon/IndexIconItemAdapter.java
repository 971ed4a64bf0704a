/*
 * Builds a four-column vlayout grid of shortcut icons and sends taps to screens chosen by each
 * icon's key. The nested ViewHolder casts every item to IndexNewTabInfoResult.Icon, shows its pic
 * and title, and handles clicks. Compared with IndexIconAdapter, taps that NoDoubleClickUtils
 * flags as fast repeats are dropped. Key 0 is added, and keys 0, 12 and 13 to 15 add account
 * values from AccountManager to the url. Key 32 works without login, and any other key needs a
 * logged-in user.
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
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class IndexIconItemAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // Auto-expand is off, so a last row with fewer than four icons keeps each cell a quarter
        // wide.
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_icon, null));
    }


    /**
     * The view fields are set by IndexIconItemAdapter$ViewHolder_ViewBinding from the ids sdvImg
     * and tvTitle.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sdvImg)
        SimpleDraweeView sdvImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @Override
        public void onClick(View v, Object data) {
            // A non-Icon item throws ClassCastException here.
            handleClick(v, (IndexNewTabInfoResult.Icon) data);
        }

        @Override
        protected void updateView(BaseViewHolder holder, Object data, int position) {
            bindIcon(holder, (IndexNewTabInfoResult.Icon) data, position);
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected void bindIcon(BaseViewHolder holder, IndexNewTabInfoResult.Icon icon, int position) {
            // A null item leaves the reused cell's previous image and title in place.
            if (null == icon) {
                return;
            }
            sdvImg.setImageURI(icon.pic);
            tvTitle.setText(icon.title);
        }


        public void handleClick(View v, IndexNewTabInfoResult.Icon data) {
            super.onClick(v, data);
            // super.onClick has already run, so base handling still happens for a tap that this
            // check then drops.
            if (NoDoubleClickUtils.isFastDoubleClick()) {
                return;
            }

            // Key 32 is served before the login check. Every other key needs login, and a
            // signed-out user gets openLogin(false) and nothing else.
            if (32 == data.key) {
                ProductHomeActivity.launch(getContext());
                return;
            } else if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(false);
                return;
            }

            switch (data.key) {
                case 0:
                    IndexNewTabInfoResult.Icon mData = data;
                    // The url gets the user's work_no as zj_BrokerCode and mid as query
                    // parameters. For example, url /act with work_no W1 and mid 9 becomes
                    // /act?zj_BrokerCode=W1&mid=9. A null work_no or mid is appended as the text
                    // null.
                    H5Activity.start(getContext(), mData.title, mData.url + "?zj_BrokerCode=" + AccountManager.getInstance().getUser().work_no + "&mid=" + AccountManager.getInstance().getUser().mid);
                    break;
                case 1:
                    CustomerHomeActivity.start(getContext());
                    AppMobclickAgent.onEvent(getContext(), "customer_click");
                    break;
                case 2:
                // Keys 2 and 31 both open the journal screen and log workLog_click.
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
                        // user_type 2 and 3 see their own one-button prompts, and other types open
                        // IncreaseActivity with 0. The dialog needs getContext() to be an
                        // Activity, or the cast throws.
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_neiqin_jurisdiction, R.string.confirm, true, 1, null);
                    } else if (AccountManager.getInstance().getUser().user_type == 3) {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                    } else {
                        IncreaseActivity.start(getContext(), 0);
                    }
                    break;
                case 11:
                    // Only user_type 3 is refused for key 11.
                    if (AccountManager.getInstance().getUser().user_type == 3) {
                        APPDialogHelper.showOneButtonDialog((Activity) getContext(), R.string.prompt, R.string.index_tab_fragment_xianshang_jurisdiction, R.string.confirm, true, 1, null);
                    } else {
                        BaikeHomeActivity.start(getContext(), data.title);
                    }
                    break;
                case 12:
                    // Key 12 opens a web page with the same two query parameters as key 0, not a
                    // team screen chosen by user type.
                    H5Activity.start(getContext(), data.title, data.url + "?zj_BrokerCode=" + AccountManager.getInstance().getUser().work_no + "&mid=" + AccountManager.getInstance().getUser().mid);
                    break;
                case 13:
                case 14:
                case 15:
                    // Keys 13 to 15 add only mid, so url /page with mid 9 becomes /page?mid=9.
                    JsBridgeActivity.startJsBridge(getContext(), data.title, data.url + "?mid=" + AccountManager.getInstance().getUser().mid);
                    break;
                case 32:
                    ProductHomeActivity.launch(getContext());
                    break;
                default:
                    break;
            }
        }


    }
}
