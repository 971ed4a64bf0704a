/*
 * Shows menu icons, each an image loaded from a URI with a title, in cells sized to a quarter of
 * the screen width. An item whose pic is empty is hidden but keeps its cell, so SubList fillers,
 * whose fields are null by default, leave blank gaps rather than closing up the grid.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrinex.utils.UIUtils;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.newversion.AppAdapter;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.IndexNewTabInfoResult;

public class MenuAdapter  extends AppAdapter<IndexNewTabInfoResult.Icon> {

    public MenuAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MenuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MenuAdapter.ViewHolder vh =  new MenuAdapter.ViewHolder();
        // The holder's inflated item view must already have layout params here, since only their
        // width is changed.
        ViewGroup.LayoutParams layoutParams = vh.itemView.getLayoutParams();
        // Integer division, so on a 1080-pixel-wide screen each cell is 270 pixels and four fit
        // across.
        layoutParams.width = UIUtils.getScreenWidth(getContext()) / 4;
        return vh;
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        public SimpleDraweeView sdvImg = findViewById(R.id.sdvImg);
        public TextView tvTitle = findViewById(R.id.tvTitle);

        private ViewHolder() {
            super(R.layout.fragment_index_icon);
        }

        @Override
        public void onBindView(int position) {
            final IndexNewTabInfoResult.Icon icon = getItem(position);
            // TextUtils.isEmpty is true for null as well as for an empty string, which is how a
            // default SubList filler ends up hidden.
            if (TextUtils.isEmpty(icon.pic)) {
                // INVISIBLE rather than GONE keeps the cell's space, so the icons that follow stay
                // in their slots.
                itemView.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is reset on every bind because a recycled holder may have been hidden
                // by an earlier filler.
                itemView.setVisibility(View.VISIBLE);
                sdvImg.setImageURI(icon.pic);
                tvTitle.setText(icon.title);
            }
        }
    }
}
