/*
 * Shows one full-width tab strip with one title per entry of data.placard_module. Each bind builds
 * a fresh CommonNavigator over that list and then selects mIndex. Tapping a title moves the
 * indicator, redraws, and reports the module id and index to the PlacardOnChangeListener. The
 * owner moves the selection with setIndex, which reaches the indicator through mViewHolder, so
 * setIndex needs onCreateViewHolder to have run already.
 */
package com.raldedor.jiebao.modules.main.tab.service.item.placard;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabFragment;
import com.raldedor.jiebao.modules.main.tab.service.ServicesTabInfoResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ServicePlacardBannerAdapter extends BaseVlayoutAdapter<ServicesTabInfoResult.Data> {
    /**
     * Holds the last holder created; with a single cell that is the one on screen.
     */
    public ViewHolder mViewHolder;

    public ServicePlacardBannerAdapter(ServicesTabFragment.PlacardOnChangeListener listener) {
        this.placardChangeListener = listener;
    }

    /**
     * Selected tab position, 0 until setIndex changes it; each bind reapplies it.
     */
    public int mIndex = 0;
    public ServicesTabFragment.PlacardOnChangeListener placardChangeListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    public void setIndex(int index) {
        this.mIndex = index;
        // Throws NullPointerException if called before any holder exists.
        mViewHolder.magicIndicator.onPageSelected(index);
        // Forces a rebind, which rebuilds the navigator and selects mIndex again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mViewHolder = new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_service_placard_banner, null));
        return mViewHolder;
    }

    class ViewHolder extends BaseViewHolder<ServicesTabInfoResult.Data> {
        @BindView(R.id.magicIndicator)
        public MagicIndicator magicIndicator;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, final ServicesTabInfoResult.Data data, final int position) {
            if (data == null) return;
            magicIndicator.setBackgroundColor(Color.WHITE);
            // A new navigator per bind means title changes in data.placard_module show up after
            // any notifyDataSetChanged.
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // A null module list gives an empty strip instead of failing.
                    return data.placard_module == null ? 0 : data.placard_module.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    // index runs from 0 to getCount() - 1, so get(index) stays in range for the
                    // list counted.
                    colorTransitionPagerTitleView.setText(data.placard_module.get(index).name);
                    colorTransitionPagerTitleView.setNormalColor(getContext().getResources().getColor(R.color.c_font_c));
                    colorTransitionPagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.c_main_blue_n));
                    colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tap does not write mIndex, so the rebind from
                            // notifyDataSetChanged selects mIndex again. For example, tapping
                            // index 2 while mIndex is 0 returns to 0 unless setIndex(2) has run by
                            // then.
                            magicIndicator.onPageSelected(index);
                            notifyDataSetChanged();
                            // The id is read from the list at tap time, so it follows the data
                            // captured by this bind.
                            if (placardChangeListener != null)
                                placardChangeListener.onTabSelected(data.placard_module.get(index).id, index);
                        }
                    });

                    return colorTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // The underline uses the same blue as the selected title text.
                    linePagerIndicator.setColors(getContext().getResources().getColor(R.color.c_main_blue_n));
                    return linePagerIndicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Runs after setNavigator so the new navigator starts on the stored tab rather than
            // the first.
            magicIndicator.onPageSelected(mIndex);
        }
    }
}
