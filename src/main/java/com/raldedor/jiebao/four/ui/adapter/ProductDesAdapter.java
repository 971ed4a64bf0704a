/*
 * Shows a list of plain strings, one per row of the product_des_item layout, setting each row's
 * text view to the string at its position. Both product adapters here create one of these per bind
 * to fill their horizontal tag lists.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;

public final class ProductDesAdapter extends AppAdapter<String> {
    public ProductDesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        public final TextView mTextView;

        private ViewHolder() {
            super(R.layout.product_des_item);
            // The lookup runs after the super call has inflated product_des_item.
            mTextView = findViewById(R.id.tv_status_text);
        }

        @Override
        public void onBindView(int position) {
            mTextView.setText(getItem(position));
        }
    }
}
