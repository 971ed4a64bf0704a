/*
 * Supplies one blank block to the index list: onCreateLayoutHelper returns a SingleLayoutHelper
 * and onCreateViewHolder inflates fragment_index_empty into a holder whose updateView does
 * nothing. The block therefore shows only the inflated layout, whatever data is bound. The helper
 * and the most recently created holder are kept in public fields.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.banner;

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
 * 空白
 */

public class EmptyAdapter extends BaseVlayoutAdapter {

    public SingleLayoutHelper layoutHelper;
    public ViewHolder mViewHolder;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A new helper is created and stored on every call, so layoutHelper always refers to the
        // latest one.
        layoutHelper = new SingleLayoutHelper();
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder overwrites mViewHolder, so the field tracks only the last holder
        // created.
        mViewHolder = new ViewHolder(InflaterService.getInstance().inflateWithRetry(parent.getContext(),R.layout.fragment_index_empty, parent, false));
        return mViewHolder;
    }

	class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.Data> {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binding leaves the inflated view as it is and ignores itemData.
         */
        @Override
        public void updateView(BaseViewHolder holder, IndexNewTabInfoResult.Data itemData, int position) {

        }
    }

}
