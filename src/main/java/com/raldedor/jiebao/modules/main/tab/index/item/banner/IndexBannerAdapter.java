/*
 * Shows a single auto-scrolling image carousel on the index page. onCreateLayoutHelper gives a
 * single-item layout, and onCreateViewHolder inflates fragment_index_banner. updateView colors the
 * background from the login state and the user's work_no, then builds an ImageAdapter from
 * item.banner and sets up the Banner with a circle indicator, a 4000 ms loop time and a click
 * listener. A tap passes a fast-double-click guard, then opens the banner's url in one of two web
 * activities if the user is logged in, or opens login otherwise.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.banner;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * 首页-banner
 */

public class IndexBannerAdapter extends BaseVlayoutAdapter {

    public SingleLayoutHelper layoutHelper;

    @Override
    public LayoutHelper onCreateLayoutHelper() {

        // A fresh helper replaces the stored one on every call.
        layoutHelper =  new SingleLayoutHelper();
        return layoutHelper;
    }

    public ViewHolder mViewHolder;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mViewHolder keeps only the most recently created holder.
        mViewHolder = new ViewHolder(InflaterService.getInstance().inflateWithRetry(parent.getContext(),R.layout.fragment_index_banner, parent, false));
        return mViewHolder;
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.Data> {

        @BindView(R.id.cybBanner)
        public Banner banner;

        @BindView(R.id.ll_bg)
        public LinearLayout ll_bg;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void updateView(BaseViewHolder holder, final IndexNewTabInfoResult.Data item, int position) {

            // A null item returns early, leaving the previous banner content and background in
            // place.
            if(item==null){
                return;
            }

            // The background is #43958a only when the user is logged in and work_no equals "0000".
            // In every other case, logged out included, it is white.
            if(AccountManager.getInstance().isLoggedIn()){
                if(TextUtils.equals(AccountManager.getInstance().getUser().work_no,"0000")){
                    ll_bg.setBackgroundColor(Color.parseColor("#43958a"));
                }else{
                    ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }else{
                ll_bg.setBackgroundColor(Color.parseColor("#ffffff"));

            }
            // A new ImageAdapter, indicator and listener are created on each bind, replacing those
            // set on the Banner the previous time.
            ImageAdapter imageAdapter = new ImageAdapter(item.banner);

            banner.setAdapter(imageAdapter).setIndicator(new CircleIndicator(getContext())).setLoopTime(4000L).setOnBannerListener(new OnBannerListener<IndexNewTabInfoResult.minBanner>() {
                @Override
                public void OnBannerClick(IndexNewTabInfoResult.minBanner data, int position) {
                    // Taps that NoDoubleClickUtils treats as too close to the previous one are
                    // dropped.
                    if (NoDoubleClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    if (AccountManager.getInstance().isLoggedIn()){ //已经登录了
                        // URLs accepted by H5Activity.isOpenModeUrl open in XTJsBridgeActivity and
                        // all others in H5Activity. Both receive the banner's title and url. A
                        // logged-out tap calls openLogin(false) instead.
                        if (H5Activity.isOpenModeUrl(data.url)) {
                            XTJsBridgeActivity.start(ViewHolder.this.getContext(), data.title, data.url);
                        } else {
                            H5Activity.start(ViewHolder.this.getContext(), data.title, data.url);
                        }
                    }else {
                        //没登陆跳登陆
                        AccountManager.getInstance().openLogin(false);
                    }
                }
            });
        }
    }
}
