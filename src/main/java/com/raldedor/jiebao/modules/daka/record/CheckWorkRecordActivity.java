/*
 * Shows the signed-in user's clock-in history as a month calendar with marked days and a timeline
 * list for the chosen day. onCreate fills the header from AccountManager. It then calls
 * initDateAndRecords to ask the presenter for the current month's marked days and that date's
 * records, and initCalendarAdapter to build the calendar pager. Swiping to another month reloads
 * that month's marks, and tapping a day reloads the list for that day. The presenter's replies
 * arrive in showMonthRecords and showRecords, which update the calendar marks and the list.
 */
package com.raldedor.jiebao.modules.daka.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打卡记录
 */

public class CheckWorkRecordActivity extends ZJBaseFragmentActivity implements CheckWorkRecordContract.View {

    public static void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, CheckWorkRecordActivity.class));
    }

    /**
     * 自定义日历
     * 待办列表
     */

    @BindView(R.id.calendar_view)
    public MonthPager monthPager;

    @BindView(R.id.list)
    public ListView rvToDoList;
    @BindView(R.id.fragment_main_mine_portrait_iv)
    public SimpleDraweeView mPortraitIv;
    @BindView(R.id.tvName)
    public TextView tvName;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvNoData)
    public TextView tvNoData;

    public CheckWorkRecordAdapter mAdapter;
    public CheckWorkRecordPresenter mPresenter;

    public CalendarViewAdapter calendarViewAdapter;
    public CalendarDate selectedDate;
    /**
     * Starts at MonthPager.CURRENT_DAY_INDEX, matching setCurrentItem in setupMonthPager.
     */
    public int currentPage = MonthPager.CURRENT_DAY_INDEX;
    public ArrayList<Calendar> calendars = new ArrayList<>();//所有月份的日历集合

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_work_record);
        hideNavigationBar();
        // The presenter and the list adapter must exist before initDateAndRecords, which calls the
        // presenter, and before any showRecords call reaches mAdapter.
        mPresenter = new CheckWorkRecordPresenter(this);
        mAdapter = new CheckWorkRecordAdapter(this);
        rvToDoList.setAdapter(mAdapter);

        //初始化当前登录人用户名和头像
        mPortraitIv.setImageURI(AccountManager.getInstance().getUser().avatar);
        // TextUtils.isEmpty treats null and "" alike, so an absent member name falls back to the
        // nickname.
        String memberName = TextUtils.isEmpty(AccountManager.getInstance().getUser().member_name) ?
                AccountManager.getInstance().getUser().nick_name :
                AccountManager.getInstance().getUser().member_name;
        tvName.setText(memberName);
        //load init data
        initDateAndRecords();
        initCalendarAdapter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        calendarViewAdapter.onDestroy();
    }

    /**
     * Makes markToday run only the first time the window gains focus; later focus changes, such as
     * coming back from another screen, leave the calendar alone.
     */
    public boolean hasMarkedToday = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !hasMarkedToday) {
            markToday();
            hasMarkedToday = true;
        }
    }

    @OnClick(R.id.imageView_back)
    public void onClickLeft() {
        finish();
    }

    //初始化适配器
    private void initCalendarAdapter() {
        // Must run first: the listener field is read when the CalendarViewAdapter is built, so
        // calling it later would hand the adapter a null listener.
        initDateListener();
        //自定义当天样式
        CustomDayView dayView = new CustomDayView(this, R.layout.custom_day);
        calendarViewAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday, dayView);
        setupMonthPager();
    }

    private void initDateAndRecords() {
        selectedDate = new CalendarDate();
        // The title shows the year, the 年 marker, the month from getMonth() and the 月 marker,
        // while the request sends the month field as a string.
        tvDate.setText(selectedDate.year + "年" + selectedDate.getMonth() + "月");
        mPresenter.loadMonthRecords(String.valueOf(selectedDate.year), String.valueOf(selectedDate.month));
        // The list starts on the same kind of no-argument CalendarDate that markToday uses as
        // today.
        mPresenter.loadDayRecord(selectedDate.getDate());
    }


    private void markSampleDates() {
        HashMap<String, String> markData = new HashMap<>();
        markData.put("2018-11-9", "1");
        markData.put("2018-11-10", "0");
        markData.put("2018-11-18", "1");
        markData.put("2018-11-11", "0");
        calendarViewAdapter.setMarkData(markData);
    }


    private void setupMonthPager() {
        monthPager.setAdapter(calendarViewAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by their distance from the centre: position 0 gives alpha 1, a page
                // half off screen (0.5) gives sqrt(0.5) ≈ 0.71, and a page fully off (1) gives 0.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                calendars = calendarViewAdapter.getPagers();
                // The page position is wrapped into the calendars list with a modulo; for example,
                // with three calendars, position 1000 picks index 1000 % 3 = 1.
                if (calendars.get(position % calendars.size()) != null) {
                    CalendarDate tempDate = calendars.get(position % calendars.size()).getSeedDate();
                    // The month's seed date becomes selectedDate and only the month marks are
                    // reloaded; the day list keeps its earlier records until a day is tapped.
                    selectedDate = tempDate;
                    tvDate.setText(selectedDate.year + "年" + selectedDate.getMonth() + "月");
                    mPresenter.loadMonthRecords(String.valueOf(selectedDate.year), String.valueOf(selectedDate.month));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void markToday() {
        CalendarDate today = new CalendarDate();
        calendarViewAdapter.notifyDataChanged(today);
    }

    private void showFocusedDay() {
        //对当天日期加以标注
        ThemeDayView dayView = new ThemeDayView(CheckWorkRecordActivity.this, R.layout.custom_day_focus);
        calendarViewAdapter.setCustomDayRenderer(dayView);
        calendarViewAdapter.notifyDataSetChanged();
        calendarViewAdapter.notifyDataChanged(new CalendarDate());
    }

    private void updateSelectedDate(CalendarDate date) {
        selectedDate = date;
        // Each tap on a day fetches that day's records; the month marks are not reloaded here.
        mPresenter.loadDayRecord(selectedDate.getDate());
    }

    public OnSelectDateListener onSelectDateListener;

    private void initDateListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selectDate(CheckWorkRecordActivity.this, date);
            }

            @Override
            public void onSelectOtherMonth(int position) {
                monthPager.selectOtherMonth(position);
            }
        };
    }

    public static void selectDate(CheckWorkRecordActivity activity, CalendarDate date) {
        activity.updateSelectedDate(date);
    }


    public void refreshToday() {
        markToday();
    }

    @Override
    public void showRecords(CheckWorkRecordResult result) {
        List<CheckWorkRecordResult.Item> items = result.data.list;
        // An empty or null list only hides the list view; the adapter keeps its previous items
        // until a non-empty result replaces them.
        if (items == null || items.isEmpty()) {
            rvToDoList.setVisibility(View.GONE);
        } else {
            mAdapter.setItems(result.data.list);
            rvToDoList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMonthRecords(CheckWorkMonthRecordResult result) {
        List<String> items = result.data.list;
        // Every returned date string becomes a mark key with the value "0"; a null or empty list
        // leaves the calendar's current marks unchanged.
        if (items != null && !items.isEmpty()) {
           HashMap<String,String> hashMap=new HashMap<>();
           for (String date:result.data.list){
               hashMap.put(date,"0");
           }
           calendarViewAdapter.setMarkData(hashMap);
        }
    }
}
