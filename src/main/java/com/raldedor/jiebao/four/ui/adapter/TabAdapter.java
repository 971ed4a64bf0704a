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

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of text tabs; a tapped tab becomes the selected one when the listener accepts
 * it.
 */
public final class TabAdapter extends AppAdapter<String> implements BaseAdapter.OnItemClickListener {

    private final List<String> titles = new ArrayList<>();
    private int selectedPosition = 0;
    private OnTabListener listener;

    public TabAdapter(Activity activity) {
        super(activity);
        setOnItemClickListener(this);
    }

    public void addItem(String title) {
        titles.add(title);
        setData(titles);
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnTabListener(OnTabListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedPosition == position) {
            return;
        }
        if (listener != null && listener.onTabSelected(recyclerView, position)) {
            setSelectedPosition(position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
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
            titleView.setText(getItem(position));
            titleView.setSelected(selectedPosition == position);
        }
    }

    public interface OnTabListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }
}
