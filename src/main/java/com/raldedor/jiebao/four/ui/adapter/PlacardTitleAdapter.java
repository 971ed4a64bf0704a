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
import com.raldedor.jiebao.modules.main.tab.service.TagList;

import java.util.List;

/**
 * A horizontal row of tag tabs (posters' modules, the feed's tags); a tapped tab becomes the
 * selected one when the listener accepts it.
 */
public final class PlacardTitleAdapter extends AppAdapter<TagList> implements BaseAdapter.OnItemClickListener {

    private int selectedPosition = 0;
    private OnTabListener listener;
    private RecyclerView recyclerView;

    public PlacardTitleAdapter(Activity activity) {
        super(activity);
        setOnItemClickListener(this);
    }

    @Override
    public void setData(List<TagList> list) {
        selectedPosition = 0;
        super.setData(list);
    }

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab and tells the listener, even when it is already selected.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        if (listener != null && listener.onTabSelected(recyclerView, position)) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedPosition != position) {
            selectTab(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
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
            titleView.setText(getItem(position).name);
            titleView.setSelected(selectedPosition == position);
        }
    }

    public interface OnTabListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
