/*
 * Supplies one vlayout section showing a banner carousel for the work tab. Its holder receives the
 * WorkTabInfoResult.Data passed to setData and hands data.banner to a new ImageAdapter. It also
 * adds a circle indicator and routes slide taps. Signed-out users are sent to login, and signed-in
 * users get the slide's url opened in H5Activity.
 */
package com.raldedor.jiebao.modules.main.tab.work.item.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.tab.work.WorkTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * banner广告
 */
public class WorkBannerAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Inflates fragment_work_banner without a parent view, and the holder's banner field comes
        // from that layout.
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_work_banner, null));
    }

    class ViewHolder extends BaseViewHolder<WorkTabInfoResult.Data> {
        @BindView(R.id.cybBanner)
        public Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder viewHolder, WorkTabInfoResult.Data data, int position) {
            // Null data leaves the banner with whatever adapter it had before.
            if(null == data){
                return;
            }

            // A new ImageAdapter is built on every bind and replaces the banner's previous one.
            ImageAdapter adapter = new ImageAdapter(data.banner);

            banner.setAdapter(adapter)
                    .setIndicator(new CircleIndicator(getContext()))
                    .setOnBannerListener(new OnBannerListener<WorkTabInfoResult.Banner>() {
                        @Override
                        public void OnBannerClick(WorkTabInfoResult.Banner data, int position) {
                            if (!AccountManager.getInstance().isLoggedIn()) {
                                AccountManager.getInstance().openLogin(true);
                                // Returns after opening login, so the tapped url opens only on a
                                // later tap made while logged in.
                                return;
                            }
                            H5Activity.start(ViewHolder.this.getContext(), "", data.url);
                        }
                    });
        }
    }
}
