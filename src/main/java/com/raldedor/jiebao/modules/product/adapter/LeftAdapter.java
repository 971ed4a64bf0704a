/*
 * Renders a list of screening categories in which one row at a time is highlighted. On each bind,
 * selectedPosition decides whether a row gets a white background and a visible marker, or a gray
 * background with the marker hidden. mType picks which marker drawable the highlighted row uses.
 * setSelectedPosition rebinds every row, so the old highlight is cleared in the same pass that
 * draws the new one.
 */
package com.raldedor.jiebao.modules.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.newversion.AppAdapter;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.modules.product.ProductScreenResult;

public final class LeftAdapter extends AppAdapter<ProductScreenResult.ScreenItem> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made. Writing this
     * public field directly skips the rebind that setSelectedPosition triggers.
     */
    public int selectedPosition=0;
    public String mType;

    public LeftAdapter(Context context, String type) {
        super(context);
        mType = type;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds all rows, because both the previously selected row and the newly selected one
        // have to be redrawn.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }


    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        public final TextView mTextView = (TextView) findViewById(R.id.tv_status_text);
        public final View view_lable = findViewById(R.id.view_lable);
        public final RelativeLayout rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);

        private ViewHolder() {
            super(R.layout.itme_label);
        }

        @Override
        public void onBindView(int position) {
            ProductScreenResult.ScreenItem screenItem = getItem(position);
            if ( selectedPosition== position) {
                view_lable.setVisibility(View.VISIBLE);
                rl_bg.setBackgroundResource(R.color.white);
                // Only type "1" gets the ic_labe_wx marker; any other value, null included, falls
                // through to ic_labe_jd.
                if (TextUtils.equals(mType,"1")){
                    view_lable.setBackgroundResource(R.drawable.ic_labe_wx);
                }else {
                    view_lable.setBackgroundResource(R.drawable.ic_labe_jd);
                }
            } else {
                view_lable.setVisibility(View.GONE);
                rl_bg.setBackgroundResource(R.color.color_f8f8f7);
            }
            mTextView.setText(screenItem.name);

        }
    }
}
