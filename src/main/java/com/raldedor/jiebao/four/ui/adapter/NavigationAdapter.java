/*
 * A grid of menu cells for the home's bottom bar. addItem appends to a list that is pushed whole
 * to AppAdapter, and the layout manager gets one column per item when it attaches. Taps go to
 * onItemClick, which asks the listener and moves selectedPosition only when the listener returns
 * true. Binding marks the cell at selectedPosition as selected.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's bottom bar: one cell per menu item; a tapped cell becomes the selected one when the
 * listener accepts it.
 */
public final class NavigationAdapter extends AppAdapter<NavigationAdapter.MenuItem> implements BaseAdapter.OnItemClickListener {

    /**
     * A list kept apart from AppAdapter's copy. Each addItem pushes the whole list through
     * setData, so every row is rebound.
     */
    private final List<MenuItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first cell looks selected before any tap. setSelectedPosition doesn't
     * check the value against the item count.
     */
    private int selectedPosition = 0;
    private OnNavigationListener listener;

    public NavigationAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    public void addItem(MenuItem item) {
        items.add(item);
        setData(items);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // A tap on the current cell is ignored and the listener is not called.
        if (selectedPosition == position) {
            return;
        }
        // With no listener, taps never change the selection; a listener returning false keeps the
        // old one.
        if (listener != null && listener.onNavigationItemSelected(position)) {
            setSelectedPosition(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Only when no layout manager is set. The span count is the item count at attach time, at
        // least 1: 4 items give 4 columns in one row, and 0 items give 1. Items added after
        // attaching don't change the span count.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), Math.max(1, getItemCount()), RecyclerView.VERTICAL, false));
        }
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final ImageView iconView;
        private final TextView titleView;

        private ViewHolder() {
            super(R.layout.home_navigation_item);
            iconView = findViewById(R.id.iv_home_navigation_icon);
            titleView = findViewById(R.id.tv_home_navigation_title);
        }

        @Override
        public void onBindView(int position) {
            MenuItem item = getItem(position);
            iconView.setImageDrawable(item.drawable);
            titleView.setText(item.text);
            // Both the icon and the title get the selected state, so selector drawables and
            // colours switch together.
            iconView.setSelected(selectedPosition == position);
            titleView.setSelected(selectedPosition == position);
        }
    }

    /**
     * The fields are private but readable by ViewHolder, since both are nested in this class.
     */
    public static class MenuItem {

        private final String text;
        private final Drawable drawable;

        public MenuItem(String text, Drawable drawable) {
            this.text = text;
            this.drawable = drawable;
        }
    }

    public interface OnNavigationListener {
        /**
         * Return true to let the tapped cell become the selected one.
         */
        boolean onNavigationItemSelected(int position);
    }
}
