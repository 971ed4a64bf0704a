/*
 * Fills a two-column grid of poster cards, where each item is either a regular poster with a
 * preview image and title, or a "create" card marked by isDiy. updateView shows one of two
 * containers depending on isDiy. onClick first drops fast repeat taps and then asks for login if
 * needed. It then hands "create" taps to the OnIsDiyClickListener from the constructor, or opens
 * PosterDetailActivity for a poster. selectMode, set by the owner, decides whether the detail
 * screen is opened for a result with ServicesTabFragment.REQUEST_EDIT_CODE or just started.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.placard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabFragment;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.poster.detail.PosterDetailActivity;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class ServicePlacardAdapter extends BaseVlayoutAdapter<ServicePlacardResult.ListData> {
    /**
     * False opens poster details with start; true uses startForResult with the edit request code
     * and a true flag.
     */
    public boolean selectMode = false;

    public void setSelectMode(boolean mode) {
        this.selectMode = mode;
    }

    /**
     * Whether the list ends with the "create a poster" card.
     */
    public boolean hasDiyItem = false;

    public void setHasDiyItem(boolean hasDiyItem) {
        this.hasDiyItem = hasDiyItem;
    }

    public ServicePlacardAdapter(OnIsDiyClickListener clickListener) {
        this.diyClickListener = clickListener;
    }

    /**
     * Receives taps on "create" cards; when null those taps do nothing.
     */
    public OnIsDiyClickListener diyClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // With auto-expand off, a short last row keeps column width: with 5 items the fifth card
        // fills one of two columns instead of the whole row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);
        layoutHelper.setAutoExpand(false);
        return layoutHelper;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType uses the same layout, inflated without a parent.
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_service_placard, null));
    }

    class ViewHolder extends BaseViewHolder<ServicePlacardResult.ListData> {
        @BindView(R.id.sdvImg)
        public SimpleDraweeView sdvImg;
        @BindView(R.id.tvName)
        public TextView tvName;
        @BindView(R.id.llCreateHaibao)
        public LinearLayout llCreateHaibao;
        @BindView(R.id.llHaibao)
        public LinearLayout llHaibao;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, ServicePlacardResult.ListData data, int position) {
            // A null item leaves the holder exactly as its previous binding left it.
            if (data == null) return;
            // Both containers are set on every bind because a recycled holder may last have shown
            // the other kind of card.
            if (data.isDiy) {
                llHaibao.setVisibility(View.GONE);
                llCreateHaibao.setVisibility(View.VISIBLE);
            } else {
                llHaibao.setVisibility(View.VISIBLE);
                llCreateHaibao.setVisibility(View.GONE);
                sdvImg.setImageURI(data.preview);
                tvName.setText(data.title);
            }
        }

        @Override
        public void onClick(View view, ServicePlacardResult.ListData data) {
            super.onClick(view, data);
            // The base class click handling runs even for taps that are then dropped as too fast.
            if (NoDoubleClickUtils.isFastDoubleClick()) return;
            // This runs before the null and isDiy checks, so when logged out even DIY clicks
            // stop here after openLogin(true).
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            // Reached only when logged in and not a fast repeat tap.
            if (data == null) return;
            if (data.isDiy) {
                if (diyClickListener != null)
                    diyClickListener.onClick();
            } else {
                if (selectMode) {
                    // getContext() must be an Activity here; any other context fails at the cast.
                    PosterDetailActivity.startForResult((Activity) getContext(), data.id, data.title, data.preview, true, ServicesTabFragment.REQUEST_EDIT_CODE);
                } else
                    PosterDetailActivity.start((Activity) getContext(), data.id, data.title, data.preview);
            }
        }
    }

    public interface OnIsDiyClickListener {
        void onClick();
    }
}
