/*
 * Lists posters in one row style. Each item either shows a tile for creating a custom poster or
 * shows a finished poster's preview and title. The isDiy flag chooses the tile, and the bind sets
 * both containers' visibility each time so recycled rows don't keep the previous state.
 */
package com.raldedor.jiebao.four.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.app.AppAdapter;
import com.raldedor.jiebao.modules.main.tab.service.item.placard.ServicePlacardResult;

/**
 *  海报
 */
public final class PlacardAdapter extends AppAdapter<ServicePlacardResult.ListData> {

    public PlacardAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * Inflates fragment_service_placard, which holds both the create tile and the poster
     * container.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        public SimpleDraweeView sdvImg;
        public TextView tvName;
        public LinearLayout llCreateHaibao;
        public LinearLayout llHaibao;

        private ViewHolder() {
            super(R.layout.fragment_service_placard);

            sdvImg = findViewById(R.id.sdvImg);
            tvName = findViewById(R.id.tvName);
            llCreateHaibao = findViewById(R.id.llCreateHaibao);
            llHaibao = findViewById(R.id.llHaibao);
        }

        @Override
        public void onBindView(int position) {
            ServicePlacardResult.ListData item = getItem(position);
            // A null item returns before any view is touched, so a recycled row keeps whatever it
            // last showed.
            if (item == null) {
                return;
            }

            // In a DIY item the image and name are not set, because their container is hidden.
            if (item.isDiy) {
                llHaibao.setVisibility(View.GONE);
                llCreateHaibao.setVisibility(View.VISIBLE);
            } else {
                llHaibao.setVisibility(View.VISIBLE);
                llCreateHaibao.setVisibility(View.GONE);
                sdvImg.setImageURI(item.preview);
                tvName.setText(item.title);
            }
        }
    }
}
