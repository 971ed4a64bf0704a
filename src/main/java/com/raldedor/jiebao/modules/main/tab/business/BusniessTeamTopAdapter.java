/*
 * Builds a one-row header section for a vlayout list whose only behaviour is a toggle button that
 * collapses or restores a panel and reports the new state to a listener. The row count starts at 1
 * and can be changed through setItemCount, which redraws the section. The view holder wires its
 * click handler once at creation and binds nothing per position. A null listener is simply
 * skipped, so registering one is optional.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class BusniessTeamTopAdapter extends BaseVlayoutAdapter {

    /**
     * Public and defaults to 1; setting 0 through setItemCount removes the header row, while a
     * direct write to the field skips the redraw.
     */
    public int itemCount = 1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_busniess_team_top, null));
    }

    class ViewHolder extends BaseViewHolder {

        public TextView tv_zoom;
        public LinearLayout ll_zoom;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_zoom = (TextView) itemView.findViewById(R.id.tv_zoom);
            ll_zoom = (LinearLayout) itemView.findViewById(R.id.ll_zoom);

            tv_zoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state doubles as the collapsed flag: selected means the panel
                    // is hidden and the label switches to its other text.
                    tv_zoom.setSelected(!tv_zoom.isSelected());
                    if (tv_zoom.isSelected()) {
                        // INVISIBLE rather than GONE, so the hidden panel keeps its space in the
                        // header.
                        ll_zoom.setVisibility(View.INVISIBLE);
                        tv_zoom.setText("展开");
                    } else {
                        ll_zoom.setVisibility(View.VISIBLE);
                        tv_zoom.setText("收起");
                    }
                    if (anListener != null) {
                        // Passes true when collapsed; TeamAdapter.setAn takes the same boolean and
                        // reports zero rows for true.
                        anListener.anListener(tv_zoom.isSelected());
                    }
                }
            });

        }

        @Override
        public void updateView(BaseViewHolder bh, Object item, int position) {

        }

    }

    public AnListener anListener;

    public interface AnListener {
        void anListener(boolean isAn);
    }

    public void setAnListener(AnListener anListener) {
        this.anListener = anListener;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

}
