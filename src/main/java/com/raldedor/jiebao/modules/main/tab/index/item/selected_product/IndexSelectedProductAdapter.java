/*
 * Renders the selected-product row of the index page as up to five image tiles from
 * Data.productList. The adapter gives vlayout a linear helper and inflates the product layout for
 * each holder. On each bind, updateView hides all tiles and then fills them in list order. A tap
 * on a tile calls openPage, which sends a logged-out user to login and otherwise opens the product
 * url in one of two web activities.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.selected_product;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.html.XTJsBridgeActivity;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

public class IndexSelectedProductAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflateWithRetry(parent.getContext(),
                R.layout.fragment_index_selected_product, parent, false));
    }

    /**
     * Binds to the whole Data rather than to one product, so one holder shows the full list. The
     * five tile fields are filled by the matching ViewBinding class.
     */
    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.Data> {


        @BindView(R.id.sdvProduct1)
        SimpleDraweeView sdvProduct1;
        @BindView(R.id.sdvProduct2)
        SimpleDraweeView sdvProduct2;
        @BindView(R.id.sdvProduct3)
        SimpleDraweeView sdvProduct3;
        @BindView(R.id.sdvProduct4)
        SimpleDraweeView sdvProduct4;
        @BindView(R.id.sdvProduct5)
        SimpleDraweeView sdvProduct5;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(BaseViewHolder holder, IndexNewTabInfoResult.Data data, int position) {
            // All tiles start GONE, so a rebound row with a shorter list or no data shows no
            // leftover tiles. Unlike the class row, unused tiles here are GONE rather than
            // INVISIBLE, so they take up no space.
            sdvProduct1.setVisibility(View.GONE);
            sdvProduct2.setVisibility(View.GONE);
            sdvProduct3.setVisibility(View.GONE);
            sdvProduct4.setVisibility(View.GONE);
            sdvProduct5.setVisibility(View.GONE);
            if (data == null) return;

            final List<IndexNewTabInfoResult.ProductList> productList = data.productList;
            if (productList == null || productList.isEmpty()) return;
            // Tile i shows product i, and the i < 5 bound drops anything past the fifth. A list of
            // 7 fills all five tiles; a list of 2 shows only sdvProduct1 and sdvProduct2.
            for (int i = 0; i < productList.size() && i < 5; i++) {
                // product is a new final local on each iteration, so each anonymous listener
                // captures its own product and opens that entry's title and url.
                final IndexNewTabInfoResult.ProductList product = productList.get(i);
                switch (i) {
                    case 0:
                        sdvProduct1.setImageURI(product.pic);
                        sdvProduct1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(product.title, product.url);
                            }
                        });
                        sdvProduct1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        sdvProduct2.setImageURI(product.pic);
                        sdvProduct2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(product.title, product.url);
                            }
                        });
                        sdvProduct2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        sdvProduct3.setImageURI(product.pic);
                        sdvProduct3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(product.title, product.url);
                            }
                        });
                        sdvProduct3.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        sdvProduct4.setImageURI(product.pic);
                        sdvProduct4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(product.title, product.url);
                            }
                        });
                        sdvProduct4.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        sdvProduct5.setImageURI(product.pic);
                        sdvProduct5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openPage(product.title, product.url);
                            }
                        });
                        sdvProduct5.setVisibility(View.VISIBLE);

                        break;
                }
            }
        }

        /**
         * Same routing as the class block. If not logged in, openLogin(true) is called and nothing
         * opens; otherwise wa(url) chooses XTJsBridgeActivity over H5Activity.
         */
        private void openPage(String title, String url) {
            // Login is checked when the tile is tapped, not when it is bound, so the same listener
            // works once the user logs in, without a rebind.
            if (!AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().openLogin(true);
                return;
            }
            if (H5Activity.isOpenModeUrl(url)) {
                XTJsBridgeActivity.start(getContext(), title, url);
            } else {
                H5Activity.start(getContext(), title, url);
            }

        }
    }
}
