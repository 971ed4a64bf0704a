/*
 * Binds product list entries to rows of the item_product_home_item layout, each showing a cover
 * image, name, description, price and a horizontal row of tags. onCreateViewHolder makes a
 * ViewHolder that finds its views once after inflating the layout, and onBindView copies the item
 * at that position into them through the product's getters.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.widget.layout.WrapRecyclerView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ProductListResult;

public class ProductItemAdapter extends AppAdapter<ProductListResult.Product> {

    public ProductItemAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {


        public SimpleDraweeView sdvImg;
        public TextView tvName;
        public TextView tvDes;
        public WrapRecyclerView wrvTags;
        public TextView tvPrice;

        private ViewHolder() {
            super(R.layout.item_product_home_item);
            sdvImg = findViewById(R.id.iv_pic);
            tvName = findViewById(R.id.tv_name);
            tvDes = findViewById(R.id.tv_des);
            wrvTags = findViewById(R.id.wrv_item);
            tvPrice = findViewById(R.id.tv_num);
        }

        @Override
        public void onBindView(int position) {
            ProductListResult.Product product = getItem(position);
            tvName.setText(product.getTitle());
            tvPrice.setText(product.getPrice());

            tvDes.setText(product.getSub_title());

            // The cover image address is passed as a string to the Fresco view, which loads and
            // shows it itself.
            sdvImg.setImageURI(product.getCover_img());


            // A fresh ProductDesAdapter and horizontal layout manager are built on every bind, so
            // tags from an item this recycled row showed before are never left behind.
            AppAdapter<String> appAdapter = new ProductDesAdapter(getContext());
            wrvTags.setAdapter(appAdapter);
            appAdapter.setData(product.getTag());
            wrvTags.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
