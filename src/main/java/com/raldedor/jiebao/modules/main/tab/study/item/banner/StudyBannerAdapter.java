/*
 * Shows the study tab's banner carousel as a single row of the vlayout list. The holder is bound
 * to the whole StudyResult.Data. On each bind it builds an ImageAdapter from banner_list and
 * attaches a circle indicator and a click listener. Clicks are ignored when too fast, send
 * logged-out users to login, and otherwise open the banner URL with mid appended.
 */
package com.raldedor.jiebao.modules.main.tab.study.item.banner;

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
import com.raldedor.jiebao.modules.main.tab.study.StudyResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class StudyBannerAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays this adapter out as one full-width item.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_study_banner, null));
    }

    class ViewHolder extends BaseViewHolder<StudyResult.Data> {
        @BindView(R.id.cybBanner)
        public Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, final StudyResult.Data item, int position) {
            if (item == null) {
                return;
            }

            // A new adapter is created on every bind, so a rebind after refresh shows the new
            // banner_list.
            ImageAdapter adapter = new ImageAdapter(item.banner_list);
            banner.setAdapter(adapter)
                    .setIndicator(new CircleIndicator(getContext()))
                    .setOnBannerListener(new OnBannerListener<StudyResult.StudyBanner>() {
                        @Override
                        public void OnBannerClick(StudyResult.StudyBanner data, int position) {
                            if (NoDoubleClickUtils.isFastDoubleClick()) {
                                return;
                            }

                            if (!AccountManager.getInstance().isLoggedIn()) {
                                AccountManager.getInstance().openLogin(true);
                                return;
                            }

                            // After the login check, a banner with a null or empty url does
                            // nothing.
                            if (data.url != null && data.url.length() > 0) {
                                H5Activity.start(getContext(), "", H5Activity.appendMid(data.url));
                            }
                        }
                    });

        }
    }
}
