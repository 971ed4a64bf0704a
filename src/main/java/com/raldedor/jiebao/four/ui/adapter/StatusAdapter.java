/*
 * Shows a list of strings, one per row of the status_item layout, setting the row's text view to
 * the string at that position. onCreateViewHolder inflates the layout and finds the view once, and
 * onBindView only changes the text.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;

public final class StatusAdapter extends AppAdapter<String> {

    public StatusAdapter(Context context) {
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
            super(R.layout.status_item);
            // The view is found only after the super call has inflated status_item.
            mTextView = findViewById(R.id.tv_status_text);
        }

        @Override
        public void onBindView(int position) {
            mTextView.setText(getItem(position));
        }
    }
}
