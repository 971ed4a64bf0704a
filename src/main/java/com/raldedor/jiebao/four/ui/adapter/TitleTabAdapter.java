/*
 * Shows a list of items as a horizontal tab strip and keeps one selected index; subclasses map an
 * item to its title. A tap goes through onItemClick to the OnTabListener, and the selection moves
 * only when that listener returns true. Every row is then rebound, so the old and the new tab both
 * redraw their selected state.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;

/**
 * A horizontal row of text tabs; a tapped tab becomes the selected one when the listener accepts
 * it. Subclasses give the text of an item.
 */
public abstract class TitleTabAdapter<T> extends AppAdapter<T> implements BaseAdapter.OnItemClickListener {

    protected int selectedPosition = 0;
    protected OnTabListener listener;
    protected RecyclerView recyclerView;

    protected TitleTabAdapter(Activity activity) {
        super(activity);
        // The adapter handles its own taps, so callers set an OnTabListener rather than an item
        // click listener.
        setOnItemClickListener(this);
    }

    protected abstract String titleOf(T item);

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A tap on the tab that is already selected changes nothing, and neither does any tap
        // while no listener is set.
        if (selectedPosition != position && listener != null && listener.onTabSelected(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager set beforehand is kept; only a list without one gets a horizontal one.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final TextView titleView;

        private ViewHolder() {
            super(R.layout.tab_item_design);
            titleView = findViewById(R.id.tv_tab_design_title);
        }

        @Override
        public void onBindView(int position) {
            titleView.setText(titleOf(getItem(position)));
            titleView.setSelected(selectedPosition == position);
        }
    }

    public interface OnTabListener {
        /**
         * Return true to let the tapped position become selected; false leaves the old tab
         * selected.
         */
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
