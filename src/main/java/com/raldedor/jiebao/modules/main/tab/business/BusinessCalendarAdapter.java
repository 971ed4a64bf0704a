/*
 * Shows one calendar block whose days are marked where events exist, with a horizontal list under
 * it holding the events of the selected day. The outer adapter keeps the item count and a one-shot
 * "jump to today" flag, and both setters redraw. Each bind rebuilds the day marks from the event
 * data, then filters the stored events by the selected day, written as year-MM-dd. Month paging
 * and day selection are reported through MonthChange, and deletes go to the presenter before the
 * row is removed locally.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.html.H5Activity;
import com.raldedor.jiebao.modules.main.MainTabFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.NoDoubleClickUtils;
import com.hjq.base.BaseAdapter;
import com.raldedor.jiebao.view.list.BaseViewHolder;
import com.raldedor.jiebao.view.list.BaseVlayoutAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日历
 */

public class BusinessCalendarAdapter extends BaseVlayoutAdapter<EventListResult.Data> {

    /**
     * Used by the delete action to ask for removal of an event by its event code.
     */
    public WorkTabPresenter workTabPresenter;

    /**
     * Optional; every call site checks for null, so month and day changes go unreported until it
     * is set.
     */
    public MonthChange monthChange;
    /**
     * Kept at 0 or 1 by callers: 1 shows the calendar block and 0 hides it, whatever data is held.
     */
    public int itemCount = 1;
    /**
     * One-shot request set by scrollCurrent and cleared by the next bind after it scrolls to
     * today.
     */
    public boolean current = false;

    public BusinessCalendarAdapter(WorkTabPresenter workTabPresenter) {
        this.workTabPresenter = workTabPresenter;
    }

    @Override
    public int getItemCount() {
        // Returns itemCount rather than the data size, so the block can be hidden while data is
        // still held.
        return itemCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single full-width item holds the whole calendar and its event list.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(InflaterService.getInstance().inflate(parent.getContext(), R.layout.fragment_business_calendar, null));
    }


    /**
     * Only sets the flag; the rebind that notifyDataSetChanged triggers performs the scroll in
     * updateView.
     */
    public void scrollCurrent(boolean current) {
        this.current = current;
        notifyDataSetChanged();
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    public void setMonthChange(MonthChange monthChange) {
        this.monthChange = monthChange;
    }

    /**
     * onMonthChange gets a zero-padded month key such as year plus "-03"; onMonthDayeChange gets
     * an unpadded label such as year plus "年3月".
     */
    interface MonthChange {
        void onMonthChange(String timeString);

        void onMonthDayeChange(String timeString);
    }

    class ViewHolder extends BaseViewHolder<EventListResult.Data> implements CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {
        public CalendarView mCalendarView;
        public RecyclerView mRecyclerView;
        public TextView tv_zoom;

        public BusinessRecyclerViewAdapter articleAdapter;
        /**
         * Events for the whole loaded month, never null; each initData replaces it and each
         * selection filters it by day.
         */
        public List<EventData> currentData = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);
            tv_zoom = (TextView) itemView.findViewById(R.id.tv_zoom);
            mCalendarView = (CalendarView) itemView.findViewById(R.id.calendarView);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);

            mCalendarView.setOnMonthChangeListener(this);
            mCalendarView.setOnCalendarSelectListener(this);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            articleAdapter = new BusinessRecyclerViewAdapter(getContext());
            // The settings icon opens an H5 page built from the member id, the row's event code
            // and the user's work number; rapid repeat taps are ignored.
            articleAdapter.setOnChildClickListener(R.id.iv_setting, new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(RecyclerView parent, View view, int position) {
                    if (!NoDoubleClickUtils.isFastDoubleClick()) {
                        H5Activity.start(getContext(), "", NetworkConfig.getH5Setting(AccountManager.getInstance().getMid(), articleAdapter.getItem(position).getZj_EventCode(), AccountManager.getInstance().getUser().work_no));
                    }
                }
            });
            // Delete asks for confirmation, then sends the request and removes the row at once
            // without waiting for the server reply.
            articleAdapter.setOnChildClickListener(R.id.iv_delete, new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(RecyclerView parent, View view, int position) {
                    if (!NoDoubleClickUtils.isFastDoubleClick()) {
                        ((MainTabFragmentActivity) getContext()).showConfirmDialog("确定删除此待办事项", R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getOuterAdapter().workTabPresenter.requestDelete(articleAdapter.getItem(position).getZj_EventCode());
                                articleAdapter.removeItem(position);
                            }
                        }, null);
                    }
                }
            });
            mRecyclerView.setAdapter(articleAdapter);
            tv_zoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The selected state means collapsed: the list is hidden and the label offers
                    // "展开" (expand); otherwise the list shows and the label offers "收起"
                    // (collapse).
                    tv_zoom.setSelected(!tv_zoom.isSelected());
                    if (tv_zoom.isSelected()) {
                        mRecyclerView.setVisibility(View.GONE);
                        tv_zoom.setText("展开");
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        tv_zoom.setText("收起");
                    }
                }
            });
        }

        /**
         * 选择显示当前的日期
         */
        private List<EventData> getCurrentData(String date, List<EventData> list) {
            // Keeps only entries whose date string equals the given key exactly, so callers must
            // build the key in the same year-MM-dd form.
            List<EventData> dayEvents = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getDate(), date)) {
                    dayEvents.add(list.get(i));
                }
            }
            return dayEvents;
        }

        public void initData(EventListResult.Data data) {
            // A null or empty list becomes a fresh empty list, so currentData is never null for
            // the size checks below.
            if (data != null && data.event_list != null && data.event_list.size() > 0) {
                currentData = data.event_list;
            } else {
                currentData = new ArrayList<>();
            }
            Map<String, Calendar> map = new HashMap<>();

            // updateView returns early on null data, so data is non-null on this path.
            List<String> list = data.event_date;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    String da = list.get(i);
                    // Each entry is split on "/" into year, month and day parts, for example
                    // "Y/3/7" gives month 3 and day 7.
                    String[] dates = da.split("/");
                    // The key is the toString of one scheme calendar and the value an equal second
                    // instance; repeated dates overwrite the same key.
                    map.put(getSchemeCalendar(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]), Integer.valueOf(dates[2]), 0xFF40db25, "假").toString(),
                            getSchemeCalendar(Integer.valueOf(dates[0]), Integer.valueOf(dates[1]), Integer.valueOf(dates[2]), 0xFF40db25, "假"));
                }
            }
            // Clearing first stops marks from a previously loaded month from lingering.
            mCalendarView.clearSchemeDate();
            mCalendarView.setSchemeDate(map);
        }


        public void scrollToCurrent() {
            if (mCalendarView != null) {
                mCalendarView.scrollToCurrent();
            }
        }

        @Override
        public void updateView(BaseViewHolder holder, EventListResult.Data data, int position) {
            // The flag is consumed before the null check, so a scroll request is honoured even
            // when no data is bound.
            if (current) {
                current = false;
                scrollToCurrent();
            }
            if (data == null) {
                return;
            }
            initData(data);

            // Once the marks are rebuilt, the list is refiltered for the day still selected; month
            // 3 and day 12 give the key year plus "-03-12".
            Calendar calendar = mCalendarView.getSelectedCalendar();
            String day = calendar.getYear() + "-" + (calendar.getMonth() > 9 ? calendar.getMonth() : ("0" + calendar.getMonth())) + "-" + (calendar.getDay() > 9 ? calendar.getDay() : ("0" + calendar.getDay()));
            articleAdapter.setData(getCurrentData(day, currentData));
        }

        /**
         * Lets the anonymous listeners reach the outer adapter's presenter.
         */
        final BusinessCalendarAdapter getOuterAdapter() {
            return BusinessCalendarAdapter.this;
        }

        @Override
        public void onCalendarSelect(Calendar calendar, boolean isClick) {
            // The label is year and month without padding, unlike the zero-padded list key built
            // next.
            if (monthChange != null) {
                monthChange.onMonthDayeChange(calendar.getYear() + "年" + calendar.getMonth() + "月");
            }
            String day = calendar.getYear() + "-" + (calendar.getMonth() > 9 ? calendar.getMonth() : ("0" + calendar.getMonth())) + "-" + (calendar.getDay() > 9 ? calendar.getDay() : ("0" + calendar.getDay()));
            // The collapse toggle shows whenever the month has any events, even if the selected
            // day has none.
            if (tv_zoom != null) {
                tv_zoom.setVisibility(currentData.size() > 0 ? View.VISIBLE : View.GONE);
            }
            if (currentData.size() > 0) {
                articleAdapter.setData(getCurrentData(day, currentData));
            } else {
                articleAdapter.setData(new ArrayList<EventData>());
            }

        }

        @Override
        public void onCalendarOutOfRange(Calendar calendar) {

        }

        @Override
        public void onMonthChange(int year, int month) {
            if (monthChange != null) {
                monthChange.onMonthChange(year + "-" + (month > 9 ? month : ("0" + month)));
            }
        }

    }

    /**
     * Builds a calendar for the given day carrying a mark colour and scheme text; initData uses it
     * for both map key and value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }


}
