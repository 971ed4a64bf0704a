package com.raldedor.jiebao.modules.main.tab.index.item.icon;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a horizontal RecyclerView into pages one view wide: when a scroll stops, the list settles
 * on the nearest page and the listener hears the page index when it changes.
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int pageIndex = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                int width = rv.getWidth();
                if (newState != RecyclerView.SCROLL_STATE_IDLE || width == 0) {
                    return;
                }
                int offset = rv.computeHorizontalScrollOffset();
                int page = (offset + width / 2) / width;
                if (offset != page * width) {
                    rv.smoothScrollBy(page * width - offset, 0);
                }
                if (page != pageIndex) {
                    pageIndex = page;
                    if (listener != null) {
                        listener.onPageChange(page);
                    }
                }
            }
        });
    }

    /**
     * Call after the layout manager changed; the paging starts again at the first page.
     */
    public void updateLayoutManger() {
        pageIndex = 0;
    }

    public void scrollToPosition(int page) {
        if (recyclerView == null) {
            return;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        recyclerView.scrollBy(page * recyclerView.getWidth() - offset, 0);
        pageIndex = page;
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
