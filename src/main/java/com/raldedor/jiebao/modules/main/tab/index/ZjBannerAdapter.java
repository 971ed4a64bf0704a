/*
 * A vlayout section with at most one row: a tab strip built from the category_list of the data
 * bound to that row. The sticky layout helper pins the row, and updateStickyView redraws it. The
 * highlighted tab follows index, which only setIndex changes; a tap just reports the category id
 * and position to the listener.
 */
package com.raldedor.jiebao.modules.main.tab.index;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.item.product.ZJResult;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

/**
 * The old home tab's category bar above the ZJ list: one tab per category of the last result; it
 * sticks to the top once scrolled there. A tap on another tab tells the listener.
 */
public class ZjBannerAdapter extends BaseVlayoutAdapter<ZJResult.Data> {

    private final OnChangeListener listener;
    /**
     * A single helper instance, so isStickyShown asks the same helper that lays the row out.
     */
    private final StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
    private RecyclerView recyclerView;
    private int index = 0;
    private int unreadCount = 0;

    public ZjBannerAdapter(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return stickyLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // One row whenever the list holds data, and none at all when it is empty.
        return getList().isEmpty() ? 0 : 1;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setIndex(int index) {
        this.index = index;
        // Redraws so the selected state moves to the new tab.
        notifyDataSetChanged();
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isStickyShown() {
        return stickyLayoutHelper.isStickyNow();
    }

    /** Redraws the bar, e.g. after the list scrolled and the bar may have stuck or come loose. */
    public void updateStickyView() {
        // Notifying while the RecyclerView computes its layout throws, so the redraw is skipped
        // then; with no RecyclerView set, nothing is redrawn.
        if (recyclerView != null && !recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_index_zj_banner, null));
    }

    class ViewHolder extends BaseViewHolder<ZJResult.Data> {

        private final LinearLayout tabsView;

        ViewHolder(View itemView) {
            super(itemView);
            tabsView = itemView.findViewById(R.id.ll_zj_banner_tabs);
        }

        @Override
        protected void updateView(BaseViewHolder holder, ZJResult.Data data, int position) {
            // Holders are reused, so the old tabs are cleared first or they would pile up.
            tabsView.removeAllViews();
            if (data == null || data.category_list == null) {
                return;
            }
            for (int i = 0; i < data.category_list.size(); i++) {
                final ZJResult.CategoryList category = data.category_list.get(i);
                // Final copies for the click lambda, since the loop variable changes.
                final int tab = i;
                TextView tabView = new TextView(getContext());
                tabView.setText(category.name);
                // Padding in raw pixels, not dp.
                tabView.setPadding(24, 16, 24, 16);
                // The color state list picks the text color from this selected flag.
                tabView.setSelected(tab == index);
                tabView.setTextColor(getContext().getResources().getColorStateList(R.color.home_tab_text));
                tabView.setOnClickListener(v -> {
                    if (listener != null) {
                        // Fires on every tap, the selected tab included; category_id 7 at tab 2
                        // gives ("7", 2).
                        listener.onCategorySelected(String.valueOf(category.category_id), tab);
                    }
                });
                tabsView.addView(tabView);
            }
        }
    }

    public interface OnChangeListener {
        void onCategorySelected(String currentPage, int position);
    }
}
