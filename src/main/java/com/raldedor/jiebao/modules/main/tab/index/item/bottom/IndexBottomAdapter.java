/*
 * Adds one fixed block at the bottom of the index list, using a SingleLayoutHelper and a holder
 * inflated from fragment_index_bottom. Neither the helper nor the holder is stored. The holder is
 * typed to CustomProduct, but its binding does nothing and its click only defers to the base
 * class. The block therefore shows the inflated layout unchanged.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.bottom;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * 首页-底部布局的adapter
 */

public class IndexBottomAdapter extends BaseVlayoutAdapter {

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is returned on each call and no reference to it is kept.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflateWithRetry(parent.getContext(), R.layout.fragment_index_bottom, parent, false));
    }

	class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.CustomProduct> {

        public ViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void updateView(BaseViewHolder holder, IndexNewTabInfoResult.CustomProduct item, int position) {

        }

        @Override
        public void onClick(View view, IndexNewTabInfoResult.CustomProduct data) {
            // The base handling is the only click behaviour; nothing is added here.
            super.onClick(view, data);

        }
    }
}
