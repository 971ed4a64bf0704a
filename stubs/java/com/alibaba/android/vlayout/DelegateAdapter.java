// Stand-in for vlayout (com.alibaba.android.vlayout; its served builds are on the old support
// library): built on androidx RecyclerView, only the members this app calls.
package com.alibaba.android.vlayout;

import android.graphics.Rect;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.StickyLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins sub-adapters one after another into one RecyclerView adapter. Each sub-adapter's
 * LayoutHelper gives its items' spans in the VirtualLayoutManager's rows and the space around
 * them; sticky items stay at the top once scrolled up to it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A sub-adapter: a RecyclerView adapter that names its LayoutHelper. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private static final class Part {
        final Adapter adapter;
        final LayoutHelper helper;
        final RecyclerView.AdapterDataObserver observer;

        Part(Adapter adapter, LayoutHelper helper, RecyclerView.AdapterDataObserver observer) {
            this.adapter = adapter;
            this.helper = helper;
            this.observer = observer;
        }
    }

    private final List<Part> mParts = new ArrayList<>();
    /** Global view types, never reused, so a shared view pool cannot mix holders of two adapters. */
    private static int sNextType;
    /** What each global view type stands for: a sub-adapter and its own view type. */
    private final SparseArray<Adapter> mTypeAdapters = new SparseArray<>();
    private final SparseIntArray mTypeLocals = new SparseIntArray();
    private final boolean mHasConsistItemType;

    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int[] local = new int[1];
            Part part = position < 0 ? null : find(position, local);
            if (part == null) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            part.helper.getItemOffsets(outRect, local[0], part.adapter.getItemCount(), width);
        }
    };

    private final RecyclerView.OnScrollListener mStickyUpdater = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            for (Part part : mParts) {
                if (part.helper instanceof StickyLayoutHelper) {
                    ((StickyLayoutHelper) part.helper).setFixedView(null);
                }
            }
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                int position = recyclerView.getChildAdapterPosition(child);
                Part part = position < 0 ? null : find(position, new int[1]);
                if (part != null && part.helper instanceof StickyLayoutHelper) {
                    ((StickyLayoutHelper) part.helper).setFixedView(child);
                }
            }
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        mHasConsistItemType = hasConsistItemType;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int[] local = new int[1];
                Part part = find(position, local);
                return part == null ? VirtualLayoutManager.SPANS : part.helper.getSpanSize(local[0], part.adapter.getItemCount());
            }
        });
    }

    public void addAdapter(Adapter adapter) {
        // In this stub, every change a sub-adapter reports, even a change to a single range, makes
        // the whole joined list refresh with notifyDataSetChanged. vlayout's own DelegateAdapter
        // instead passes range changes on as range notifications, shifted by where that
        // sub-adapter starts in the joined list.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        adapter.registerAdapterDataObserver(observer);
        mParts.add(new Part(adapter, adapter.onCreateLayoutHelper(), observer));
        notifyDataSetChanged();
    }

    public void addAdapters(List<Adapter> adapters) {
        for (Adapter adapter : adapters) {
            addAdapter(adapter);
        }
    }

    public void removeAdapter(Adapter adapter) {
        for (int i = 0; i < mParts.size(); i++) {
            Part part = mParts.get(i);
            if (part.adapter == adapter) {
                adapter.unregisterAdapterDataObserver(part.observer);
                mParts.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clear() {
        for (Part part : mParts) {
            part.adapter.unregisterAdapterDataObserver(part.observer);
        }
        mParts.clear();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return mParts.size();
    }

    /** The sub-adapter part holding a global position; local[0] gets the position within it. */
    private Part find(int position, int[] local) {
        int start = 0;
        for (Part part : mParts) {
            int count = part.adapter.getItemCount();
            if (position < start + count) {
                local[0] = position - start;
                return part;
            }
            start += count;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Part part : mParts) {
            count += part.adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        Part part = find(position, local);
        int type = part.adapter.getItemViewType(local[0]);
        for (int i = 0; i < mTypeLocals.size(); i++) {
            int global = mTypeLocals.keyAt(i);
            if (mTypeLocals.valueAt(i) == type && (mHasConsistItemType || mTypeAdapters.get(global) == part.adapter)) {
                return global;
            }
        }
        int global = sNextType++;
        mTypeAdapters.put(global, part.adapter);
        mTypeLocals.put(global, type);
        return global;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return mTypeAdapters.get(viewType).onCreateViewHolder(parent, mTypeLocals.get(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] local = new int[1];
        Part part = find(position, local);
        part.adapter.onBindViewHolder(holder, local[0]);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(0);
        holder.itemView.setTranslationZ(0);
        Adapter adapter = mTypeAdapters.get(holder.getItemViewType());
        if (adapter != null) {
            adapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addItemDecoration(mDecoration);
        recyclerView.addOnScrollListener(mStickyUpdater);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(mDecoration);
        recyclerView.removeOnScrollListener(mStickyUpdater);
    }
}
