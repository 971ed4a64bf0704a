/*
 * Supplies the banner section of the service tab as a vlayout adapter. A SingleLayoutHelper places
 * its single row, onCreateViewHolder inflates fragment_service_banner into a ViewHolder, and
 * updateView fills the row's Banner with pages built by ImageAdapter from the list returned by
 * getList(). The bound item is only tested for null and is not otherwise used. A tap on a page
 * opens that page's url in H5Activity.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.banner;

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
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabInfoResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class ServiceBannerAdapter extends BaseVlayoutAdapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(),
                R.layout.fragment_service_banner,
                null));
        return holder;
    }

    class ViewHolder extends BaseViewHolder<ServicesTabInfoResult.ServicesBanner> {
        @BindView(R.id.cybBanner)
        public Banner banner;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, ServicesTabInfoResult.ServicesBanner item, int position) {
            if (item == null){
                return;
            }
            //创建适配器
            ImageAdapter adapter = new ImageAdapter(getList());
            // Each bind builds a new ImageAdapter and CircleIndicator and replaces the click
            // listener, so a rebind shows whatever getList() returns at that moment.
            banner.setAdapter(adapter)
                    .setIndicator(new CircleIndicator(getContext()))
                    .setOnBannerListener(new OnBannerListener<ServicesTabInfoResult.ServicesBanner>() {
                        @Override
                        public void OnBannerClick(ServicesTabInfoResult.ServicesBanner data, int position) {
                            // Entries with a null or empty url do nothing on tap; all others open
                            // with an empty title.
                            if (data.url != null && data.url.length() > 0){
                                H5Activity.start(getContext(),"",data.url);
                            }
                        }
                    });
        }
    }
}
