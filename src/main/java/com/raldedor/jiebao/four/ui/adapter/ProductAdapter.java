/*
 * Binds product records to rows of the item_product layout, each showing title, subtitle and price
 * text, a horizontal list of tag strings, two category icons and a rate area. onCreateViewHolder
 * builds a ViewHolder that looks its views up once, and onBindView fills them from the item at the
 * given position each time the row is shown. The tag list in every row gets its own
 * ProductDesAdapter, created anew on each bind.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hjq.widget.layout.WrapRecyclerView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;
import com.raldedor.jiebao.modules.product.upgrade.ProductResult;

public class ProductAdapter extends AppAdapter<ProductResult.ProductData> {

    public ProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        public TextView tvTitle;
        public TextView tvSubTitle;
        public TextView tvPrice;
        public WrapRecyclerView wrvTags;
        public TextView tvRate;
        public ImageView iv_type;
        public ImageView iv_type_1;
        public ImageView tv_rate;
        public RelativeLayout rl_rate;


        /**
         * The layout must be inflated by the super call before any findViewById lookup, since the
         * lookups search that inflated row.
         */
        private ViewHolder() {
            super(R.layout.item_product);
            tvTitle = findViewById(R.id.tv_title);
            tvSubTitle = findViewById(R.id.tv_sub_title);
            wrvTags = findViewById(R.id.wrv_item);
            tvPrice = findViewById(R.id.tv_num);
            tvRate = findViewById(R.id.tv_rate);
            iv_type = findViewById(R.id.iv_type);
            iv_type_1 = findViewById(R.id.iv_type_1);
            rl_rate = findViewById(R.id.rl_rate);
        }

        @Override
        public void onBindView(int position) {
            ProductResult.ProductData productData = getItem(position);

            tvTitle.setText(productData.title);
            tvSubTitle.setText(productData.sub_title);
            tvPrice.setText(productData.price);


            // A new tag adapter and layout manager are made on every bind, so a recycled row never
            // shows the tags of its previous item; the data is handed over after the adapter is
            // attached.
            AppAdapter<String> appAdapter = new ProductDesAdapter(getContext());
            wrvTags.setAdapter(appAdapter);
            appAdapter.setData(productData.tag);
            wrvTags.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Category 0 selects the wangxiao icon and any other value the jindai icon; the next
            // line picks the same icon for iv_type_1, e.g. salesCategory 2 puts jindai on both.
            iv_type.setImageResource(productData.salesCategory == 0 ? R.mipmap.icon_wangxiao : R.mipmap.icon_jindai);
            iv_type_1.setImageResource(productData.salesCategory != 0 ? R.mipmap.icon_jindai : R.mipmap.icon_wangxiao);
            String rate;
            // Only category 1 reads productDesc; 0 and every other value read commission_url.
            if (productData.salesCategory == 1) {
                rate = productData.productDesc;
            } else {
                rate = productData.commission_url;
            }
            // Every branch sets all three visibilities, so a recycled row never keeps the state of
            // an earlier item; a null or empty rate hides the rate views and shows iv_type_1
            // instead.
            if (!TextUtils.isEmpty(rate)) {
                tvRate.setVisibility(View.VISIBLE);
                rl_rate.setVisibility(View.VISIBLE);
                iv_type_1.setVisibility(View.GONE);
            } else {
                tvRate.setVisibility(View.GONE);
                rl_rate.setVisibility(View.GONE);
                iv_type_1.setVisibility(View.VISIBLE);
            }
        }
    }
}
