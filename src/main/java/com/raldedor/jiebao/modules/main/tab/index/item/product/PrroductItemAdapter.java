/*
 * Shows products as a four-column grid on the index tab, one cell per ProductListResult.Product.
 * The class supplies the grid layout helper and the item view holder. Each ViewHolder looks up its
 * views once, in its constructor. updateView fills those views from a product. onClick opens the
 * product page in H5Activity when a user is logged in, and otherwise asks AccountManager to open
 * login.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

public class PrroductItemAdapter extends BaseVlayoutAdapter {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four items per row. With auto-expand off, a short last row keeps each item at one
        // column's width instead of stretching the items across the row.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_product_item, null));
    }

    class ViewHolder extends BaseViewHolder<ProductListResult.Product> {

        public SimpleDraweeView sdvImg;
        public TextView tvTitle;
        public TextView tvDes;
        public TextView tvMoney;
        public TextView tvUnit;
        public TextView tvTag1;
        public TextView tvTag2;

        /**
         * The views are found by id once here, so every later updateView call reuses the same
         * references instead of searching the item view again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            sdvImg = itemView.findViewById(R.id.sdvImg);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvTag1 = itemView.findViewById(R.id.tv_tag1);
            tvTag2 = itemView.findViewById(R.id.tv_tag2);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvUnit = itemView.findViewById(R.id.tv_unit);
        }

        @Override
        public void onClick(View view, ProductListResult.Product product) {
            super.onClick(view, product);
            // Taps that NoDoubleClickUtils reports as fast double clicks are dropped, so a quick
            // double tap opens the page only once.
            if(!NoDoubleClickUtils.isFastDoubleClick()){
                if(AccountManager.getInstance().isLoggedIn()){
                    // The page title is the product title. The user's mid is joined to the product
                    // URL with '&', as one more query parameter.
                    H5Activity.start(getContext(),product.getTitle(), product.getProduct_url()+"&mid="+ AccountManager.getInstance().getUser().mid);
                } else {
                    AccountManager.getInstance().openLogin(false);
                }
            }
        }

        @Override
        public void updateView(BaseViewHolder holder, ProductListResult.Product object, int position) {
            // A null product returns early and leaves the views showing whatever they held from
            // the previous bind.
            if(null == object){
                return;
            }
            sdvImg.setImageURI(object.getCover_img());
            tvTitle.setText(object.getTitle());
            tvDes.setText(object.getSub_title());
            tvMoney.setText(object.getPrice());
            tvUnit.setText(object.getUnit());
            List<String> tag = object.getTag();
            // Only the first two tags are shown, and tvTag2 is hidden when there is just one. A
            // null or empty list hides both tag views.
            if(null != tag && tag.size() > 0){
                tvTag1.setText(tag.get(0));
                tvTag1.setVisibility(View.VISIBLE);
                if(tag.size() > 1){
                    tvTag2.setText(tag.get(1));
                    tvTag2.setVisibility(View.VISIBLE);
                } else {
                    tvTag2.setVisibility(View.GONE);
                }
            } else {
                tvTag1.setVisibility(View.GONE);
                tvTag2.setVisibility(View.GONE);
            }
        }
    }
}
