/*
 * Shows every Icon item as a horizontally paged strip of icons with a dot indicator, all inside
 * one row of the outer list. getItemCount is fixed at 1, so the single ViewHolder's updateView at
 * position 0 copies the outer adapter's whole data list into the nested IndexIconItemAdapter and
 * rebuilds the dots. PagingScrollHelper pages rvList and reports page changes, which move the
 * indicator and are saved in currentIndex. The saved index is then used as the selected dot
 * whenever the indicators are rebuilt.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.icon;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

public class IndexIconBannerAdapter extends BaseVlayoutAdapter<IndexNewTabInfoResult.Icon> {
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_icon_banner, null));
    }

    /**
     * Kept on the outer adapter, so the last page reported survives a rebind and a new holder
     * rebuilds its dots with that page selected.
     */
    private int currentIndex = 0;

    @Override
    public int getItemCount() {
        // Always one row, whatever the data size; the icons are shown inside the nested list
        // rather than as rows here.
        return 1;
    }

    class ViewHolder extends BaseViewHolder<IndexNewTabInfoResult.Icon> {
        RecyclerView rvList;
        CircleIndicator2 mCircleIndicatorView;

        IndexIconItemAdapter adapter;
        /**
         * 分页帮助类
         */
        private PagingScrollHelper pagingScrollHelper = new PagingScrollHelper();

        public ViewHolder(View itemView) {
            super(itemView);

            rvList = (RecyclerView) itemView.findViewById(R.id.rvList);
            mCircleIndicatorView = itemView.findViewById(R.id.ci_menu_indicator);

            // The 4 here is the same group size used when counting indicator dots in updateView.
            LinearLayoutPagerManager layoutManager = new LinearLayoutPagerManager(getContext(), LinearLayoutManager.HORIZONTAL, false, 4);

            adapter = new IndexIconItemAdapter();
            rvList.setAdapter(adapter);

            /**
             * 初始化RecyclerView的分页
             */
            pagingScrollHelper.setUpRecycleView(rvList);

            rvList.setHorizontalScrollBarEnabled(true);
            // The helper is attached before the layout manager is set, so updateLayoutManger runs
            // afterwards and the strip then starts at position 0.
            rvList.setLayoutManager(layoutManager);
            pagingScrollHelper.updateLayoutManger();
            pagingScrollHelper.scrollToPosition(0);
            // callback when scroll to next Page
            pagingScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
                @Override
                public void onPageChange(int index) {
                    // Saved before animating so a later rebind of the dots selects the same page.
                    currentIndex = index;
                    mCircleIndicatorView.animatePageSelected(index);
                }
            });
        }

        @Override
        public void updateView(BaseViewHolder baseViewHolder, IndexNewTabInfoResult.Icon data, int position) {
            if (data == null) {
                return;
            }
            // Only position 0 is handled, matching the single row returned by getItemCount.
            switch (position) {
                case 0:
                    // The full icon list comes from the outer adapter, not from data; the nested
                    // adapter is cleared first so the old icons are replaced rather than appended.
                    List<IndexNewTabInfoResult.Icon> newList = IndexIconBannerAdapter.this.getData();
                    adapter.clearDataOnly();
                    adapter.setData(newList);

                    // Dot count is the list size divided by 4, rounded up: 10 icons give 10%4 = 2
                    // > 0, so 10/4 + 1 = 3 dots, while 8 icons give exactly 2.
                    mCircleIndicatorView.createIndicators(newList.size()%4 > 0 ? newList.size()/4 + 1 : newList.size()/4, currentIndex);
                    break;
            }
        }
    }
}
