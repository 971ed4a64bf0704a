/*
 * Single-row section showing a tab strip of product categories above a horizontal product list.
 * onCreateViewHolder keeps the newest holder so setIndex can move the highlighted tab from
 * outside. Each bindData replaces the list rows with product_list and rebuilds the navigator from
 * type_list, then reselects mIndex. A tap on a tab selects it, calls notifyDataSetChanged and
 * reports the category's type and position to the listener.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页-资讯-产品数据列表
 */

public class ProductTitleAdapter extends BaseVlayoutAdapter {
    /**
     * Tab reselected at the end of every bindData; only setIndex changes it.
     */
    private int mIndex = 0;
    /**
     * Newest holder from onCreateViewHolder, null until the row is first created; setIndex needs
     * it to reach the indicator.
     */
    private ViewHolder currentViewHolder;
    /**
     * Value returned by getItemCount; 0 makes the section show no row.
     */
    private int itemCount = 1;//默认为1

    private PlacardOnChangeListener listener;

    public ProductTitleAdapter(PlacardOnChangeListener listener) {
        this.listener = listener;

    }

    /**
     * Only stores the count; no change notification is sent from here.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Stored so setIndex can reach this holder's indicator; if several holders are created,
        // only the last is kept.
        currentViewHolder = new ViewHolder(InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_service_placard_banner, null));
        return currentViewHolder;
    }


    class ViewHolder extends BaseViewHolder<ProductListResult.Data> {
        @BindView(R.id.magicIndicator)
        MagicIndicator magicIndicator;
        @BindView(R.id.rv_list)
        RecyclerView rvList;
        PrroductItemAdapter itemAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // The horizontal list is configured once per holder, with
            // RecyclerViewSpacesItemDecoration(30) for spacing; later binds only change the
            // adapter's data.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            itemAdapter = new PrroductItemAdapter();
            rvList.setLayoutManager(layoutManager);
            RecyclerViewSpacesItemDecoration itemDecoration = new RecyclerViewSpacesItemDecoration(30);
            rvList.addItemDecoration(itemDecoration);
            rvList.setAdapter(itemAdapter);
        }

        /**
         * Null data returns early and leaves the previous rows and tabs on screen.
         */
        protected void bindData(BaseViewHolder holder, final ProductListResult.Data data, final int type) {
            if (data == null)
                return;
            itemAdapter.clearDataOnly();
            itemAdapter.setData(data.product_list);
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            // Adjust mode spreads the titles over the full width instead of letting the strip
            // scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // A null type_list gives zero tabs, so getTitleView is never called with an
                    // index.
                    return data.type_list == null ? 0 : data.type_list.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                    simplePagerTitleView.setText(data.type_list.get(index).getName());
                    simplePagerTitleView.setNormalColor(Color.parseColor("#4A4A4A"));
                    simplePagerTitleView.setSelectedColor(getContext().getResources().getColor(R.color.c_main_text_n));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // bindData reselects mIndex, which this tap does not change, so a
                            // choice lasts across later binds only if it is passed back through
                            // setIndex.
                            magicIndicator.onPageSelected(index);
                            notifyDataSetChanged();
                            if (listener != null) {
                                // Sends the entry's getType() value with its position; the product
                                // list is not filtered here.
                                listener.onPlacardChanged(data.type_list.get(index).getType(), index);
                            }
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY keeps the line at a fixed 20dp by 6dp; a 3dp radius is half the
                    // 6dp height, so both ends are fully rounded.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 6));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    // Accelerating start and decelerating end make the line stretch and then catch
                    // up when it moves between tabs.
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#0067E7"));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Restores the selection after the navigator is replaced, so a rebind keeps the tab
            // last set through setIndex.
            magicIndicator.onPageSelected(mIndex);
        }

        @Override
        protected void updateView(BaseViewHolder holder, ProductListResult.Data data, int type) {
            bindData(holder, data, type);
        }
    }

    /**
     * Keeps the products whose type string equals the decimal form of type, in their original
     * order; for example, type 3 matches "3" but not "03". A null products list throws.
     */
    private List<ProductListResult.Product> filterProductsByType(List<ProductListResult.Product> products, int type) {
        List<ProductListResult.Product> filteredProducts = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            ProductListResult.Product product = products.get(i);
            if (TextUtils.equals(product.getType(), String.valueOf(type))) {
                filteredProducts.add(product);
            }
        }
        return filteredProducts;
    }

    /**
     * With no holder yet the call is dropped, mIndex included, so the first bind still selects tab
     * 0.
     */
    public void setIndex(int index) {
        if (currentViewHolder != null) {
            mIndex = index;
            currentViewHolder.magicIndicator.onPageSelected(mIndex);
        }
    }

    /**
     * key is the tapped entry's getType() value and index is its tab position.
     */
    public interface PlacardOnChangeListener {
        public void onPlacardChanged(int key, int index);
    }
}
