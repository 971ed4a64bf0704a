/*
 * The Builder inflates the dialog and wires a SelectAdapter whose selected map (position to item)
 * is the whole selection state. Row taps toggle entries, and setSingleSelect makes a new pick
 * clear the others. Confirm sends a copy of the map and cancel reports nothing picked, both after
 * dismissing. setList doesn't clear the selection, and setSelect checks positions against the
 * current list, so the list should be set first.
 */
package com.raldedor.jiebao.four.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;
import com.raldedor.jiebao.modules.product.ScreenChildItem;

import java.util.HashMap;
import java.util.List;

/**
 * A dialog listing items to pick from; confirm hands the picked positions and items to the
 * listener, cancel tells the listener nothing was picked.
 */
public final class SelectDialog {

    public interface OnListener<T> {
        /**
         * Keys are row positions and values the items at them, in no order.
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> implements BaseAdapter.OnItemClickListener {

        private final TextView titleView;
        private final SelectAdapter adapter;
        /**
         * Multi-select unless setSingleSelect is called.
         */
        private boolean singleSelect = false;
        /**
         * Raw type, so the map values are of whatever type setList received.
         */
        private OnListener listener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.select_dialog);
            titleView = findViewById(R.id.tv_select_title);
            RecyclerView recyclerView = findViewById(R.id.rv_select_list);
            adapter = new SelectAdapter(context);
            adapter.setOnItemClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            setOnClickListener(findViewById(R.id.tv_select_cancel), findViewById(R.id.tv_select_confirm));
        }

        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public Builder setList(List items) {
            adapter.setData(items);
            return this;
        }

        public Builder setSingleSelect() {
            singleSelect = true;
            return this;
        }

        /**
         * Out-of-range positions are skipped: with 3 items, setSelect(1, 5) selects only 1. It
         * adds every valid position even in single-select mode.
         */
        public Builder setSelect(int... positions) {
            for (int position : positions) {
                if (position >= 0 && position < adapter.getItemCount()) {
                    adapter.selected.put(position, adapter.getItem(position));
                }
            }
            adapter.notifyDataSetChanged();
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            // Tapping a selected row deselects it, even in single-select mode, which leaves
            // nothing selected. In single-select mode with {0} selected, tapping 2 clears the map
            // and gives {2}.
            if (adapter.selected.containsKey(position)) {
                adapter.selected.remove(position);
            } else {
                if (singleSelect) {
                    adapter.selected.clear();
                }
                adapter.selected.put(position, adapter.getItem(position));
            }
            // The whole list is redrawn because a single-select tap may change two rows.
            adapter.notifyDataSetChanged();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_select_confirm) {
                // With nothing selected, confirm does nothing and the dialog stays open.
                if (adapter.selected.isEmpty()) {
                    return;
                }
                dismiss();
                if (listener != null) {
                    // The listener gets a copy, so later changes to the adapter's map don't alter
                    // what it received.
                    listener.onSelected(getDialog(), new HashMap<>(adapter.selected));
                }
            } else if (v.getId() == R.id.tv_select_cancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel(getDialog());
                }
            }
        }
    }

    private static final class SelectAdapter extends AppAdapter<Object> {

        /**
         * Written by the Builder and read by the row binder.
         */
        private final HashMap<Integer, Object> selected = new HashMap<>();

        private SelectAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        private final class ViewHolder extends AppAdapter<?>.ViewHolder {

            private final TextView textView;

            private ViewHolder() {
                super(R.layout.select_item);
                textView = findViewById(R.id.tv_select_text);
            }

            @Override
            public void onBindView(int position) {
                Object item = getItem(position);
                // ScreenChildItem shows its name; any other item shows String.valueOf, which is
                // "null" for a null item. The selected state marks the row through the view's
                // selected state.
                textView.setText(item instanceof ScreenChildItem ? ((ScreenChildItem) item).getName() : String.valueOf(item));
                textView.setSelected(selected.containsKey(position));
            }
        }
    }
}
