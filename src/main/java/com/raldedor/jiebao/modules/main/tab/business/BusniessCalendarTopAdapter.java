/*
 * Shows a single collapsible header above a calendar: the month label, a line with the to-do
 * count, a collapse toggle and a today button. The label and the count come from adapter fields
 * read at bind time. The two buttons change only local views and pass the action on to the
 * registered listener.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.utils.time.TimeUtils;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

public class BusniessCalendarTopAdapter extends BaseVlayoutAdapter {

    public interface AnListener {
        void anListener(boolean isZoom);
        void toDay();
    }

    /**
     * May stay null; both click handlers check for that before calling it.
     */
    public AnListener anListener;

    public void setAnListener(AnListener anListener) {
        this.anListener = anListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(InflaterService.getInstance().inflate(viewGroup.getContext(), R.layout.fragment_busniess_calendar_top, null));
    }

    /**
     * Setting it notifies the adapter, so 0 removes the header at once and 1 restores it.
     */
    public int itemCount = 1;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    /**
     * Fixed when the adapter is built, from the device clock in seconds, as year and month. It
     * does not advance on its own.
     */
    public String currentDay = TimeUtils.formatSeconds(System.currentTimeMillis() / 1000, "yyyy年M月");

    public void setCurrentDay(String currentDay) {
        // Neither this method nor setSize notifies the adapter, so the new text appears on the
        // next bind.
        this.currentDay = currentDay;
    }

    /**
     * Kept as text and inserted unchanged into the count line; for example, "3" shows a total of
     * 3.
     */
    public String size = "0";

    public void setSize(String size) {
        this.size = size;
    }

    class ViewHolder extends BaseViewHolder {

        public TextView tv_day;
        public TextView tv_zoom;
        public TextView tv_today;
        public RelativeLayout rl_tip;

        public TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tvTag);
            tv_day = view.findViewById(R.id.tv_day);
            tv_zoom = view.findViewById(R.id.tv_zoom);
            tv_today = view.findViewById(R.id.tv_today);
            rl_tip = view.findViewById(R.id.rl_tip);

            tv_zoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected means collapsed: the tip row becomes INVISIBLE, keeping its space,
                    // and the button offers to expand. Unselected shows the row again and offers
                    // to collapse. The listener receives true when the header is collapsed.
                    tv_zoom.setSelected(!tv_zoom.isSelected());
                    if (tv_zoom.isSelected()) {
                        rl_tip.setVisibility(View.INVISIBLE);
                        tv_zoom.setText("展开");
                    } else {
                        rl_tip.setVisibility(View.VISIBLE);
                        tv_zoom.setText("收起");
                    }
                    if (anListener != null) {
                        anListener.anListener(tv_zoom.isSelected());
                    }
                }
            });

            tv_today.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (anListener != null) {
                        anListener.toDay();
                    }
                }
            });
        }

        @Override
        public void updateView(BaseViewHolder holder, Object data, int position) {
            // Ignores data and position; both texts come from the adapter fields at bind time.
            tv_day.setText("" + currentDay);
            tvTag.setText("展业待办提醒（共" + size + "条）");
        }
    }
}
