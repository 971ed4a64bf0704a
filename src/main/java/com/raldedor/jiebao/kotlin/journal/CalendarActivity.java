/*
 * Shows a month calendar for the signed-in user and returns the day they tap to the caller.
 * Callers start it with startForResult or startWithDate, the latter passing a "date" extra;
 * onInitData and onSaveInstanceData carry that value across recreation. onCreate fills the header
 * with avatar and name, then initCalendarView builds the listener, adapter and pager and moves the
 * adapter to the requested month, and initDate sets the year-month title. Swiping months rewrites
 * the title from the shown page, and tapping a day calls finishWithDate, which sets RESULT_OK with
 * a "date" extra and closes the screen.
 */
package com.raldedor.jiebao.kotlin.journal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.raldedor.jiebao.modules.daka.record.CustomDayView;
import com.raldedor.jiebao.modules.daka.record.ThemeDayView;
import com.raldedor.jiebao.modules.main.user.AccountManager;

import java.util.ArrayList;
import java.util.HashMap;

public class CalendarActivity extends ZJBaseFragmentActivity {

    public CalendarViewAdapter calendarAdapter;
    public OnSelectDateListener dateSelectListener;

    /**
     * Date behind the title: set by initDate, replaced on each page change and by the tapped day
     * in finishWithDate.
     */
    public CalendarDate selectedDate;

    /**
     * Raw "date" value from the bundle; initCalendarView reads it as seconds, and null or empty
     * means the current time.
     */
    public String date;

    /**
     * 日历组件pager，
     */
    @BindView(R.id.calendar_view)
    public com.ldf.calendar.view.MonthPager monthPager;

    @BindView(R.id.fragment_main_mine_portrait_iv)
    public SimpleDraweeView mPortraitIv;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_date)
    public TextView tvDate;

    /**
     * Last page position reported by the pager, starting at the library's current-day index.
     */
    public int pageIndex = com.ldf.calendar.view.MonthPager.CURRENT_DAY_INDEX;
    /**
     * Pages fetched from the adapter on each page change and indexed modulo their count.
     */
    public ArrayList<Calendar> calendars = new ArrayList<>();

    public boolean isLoaded = false;

    public static void startForResult(Activity activity, int requestcode) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        activity.startActivityForResult(intent, requestcode);
    }

    public static void startWithDate(Activity activity, int requestcode,String date) {
        Intent intent = new Intent(activity, CalendarActivity.class);
        intent.putExtra("date",date);
        activity.startActivityForResult(intent, requestcode);
    }


    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        date = bundle.getString("date");
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putString("date",date);
    }

    @OnClick(R.id.titlebar_layout_left_ll)
    public void onClickLeft(){
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar);

        hideNavigationBar();

        mPortraitIv.setImageURI(AccountManager.getInstance().getUser().avatar);
        // Shows member_name unless it is empty, otherwise nick_name.
        String name = TextUtils.isEmpty(AccountManager.getInstance().getUser().member_name) ? AccountManager.getInstance().getUser().nick_name:AccountManager.getInstance().getUser().member_name;
        tvName.setText(name);

        // initCalendarView creates calendarAdapter, which the page listener and onDestroy depend
        // on.
        initCalendarView();

        initDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passes teardown to the adapter built in initCalendarView.
        calendarAdapter.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    public void resetToToday() {
        selectToday();
    }

    private void initCalendarView() {
        // The listener has to exist before the adapter is built, because the adapter receives the
        // dateSelectListener reference; building it later would hand the adapter null and taps
        // would not reach finishWithDate.
        initDateListener();

        CustomDayView customDayView = new CustomDayView(this, R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(
                this,
                dateSelectListener,
                CalendarAttr.WeekArrayType.Monday,
                customDayView);

        setupMonthPager();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            // The extra is in seconds, so it is scaled to milliseconds, e.g. "60" becomes 60000;
            // Long.valueOf throws NumberFormatException on a non-numeric value.
            calendar.setTimeInMillis(Long.valueOf(date) * 1000L);
        }
        // java.util.Calendar months start at 0, so 1 is added to give 1 to 12, e.g. MONTH 0
        // becomes month 1.
        CalendarDate today = new CalendarDate(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1, calendar.get(java.util.Calendar.DAY_OF_MONTH));
        calendarAdapter.notifyMonthDataChanged(today);
    }

    private void initDate(){
        // Without a date extra the title uses a no-argument CalendarDate; otherwise the raw extra
        // is passed to CalendarDate's string constructor.
        if(TextUtils.isEmpty(date)){
            selectedDate = new CalendarDate();
        }else{
            selectedDate = new CalendarDate(date);
        }
        tvDate.setText(selectedDate.year + "年" + selectedDate.getMonth() + "月");
    }

    private void setMarkedDates() {
        //添加假数据
        HashMap<String, String> markData = new HashMap<>();
        markData.put("2018-11-9", "1");
        markData.put("2018-11-10", "0");
        markData.put("2018-11-18", "1");
        markData.put("2018-11-11", "0");
        calendarAdapter.setMarkData(markData);
    }

    private void setupMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                // Pages fade as they move off centre: alpha is sqrt(1 - |position|), so 1 at
                // position 0, 0.5 at ±0.75 and 0 at ±1.
                page.setAlpha((float) Math.sqrt(1 - Math.abs(position)));
            }
        });
        monthPager.addOnPageChangeListener(new com.ldf.calendar.view.MonthPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
                // The position is reduced modulo the size of the adapter's page list, e.g.
                // position 1000 with 3 pages reads page 1, whose seed date becomes the new title.
                calendars = calendarAdapter.getPagers();

                //更新 标题
                if(calendars.get(position % calendars.size()) != null){
                    selectedDate = calendars.get(position % calendars.size()).getSeedDate();
                    tvDate.setText(selectedDate.year + "年" + selectedDate.getMonth() + "月");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int status) {
            }
        });
    }

    private void selectToday() {
        CalendarDate date = new CalendarDate();
        calendarAdapter.notifyDataChanged(date);
    }

    /**
     * 应用自定义的某一天展示视图（会被用在所有日历单元格上）
     * You can apply your awesome custom day view on the calendar, this will be used for every calendar cell
     */
    private void applyThemeDayView() {
        ThemeDayView customDayView = new ThemeDayView(this, R.layout.custom_day_focus);
        calendarAdapter.setCustomDayRenderer(customDayView);
        calendarAdapter.notifyDataSetChanged();

        calendarAdapter.notifyDataChanged(new CalendarDate());
    }

    private void finishWithDate(CalendarDate date){
        selectedDate = date;
        Intent intent = new Intent();
        // The caller receives the string form of date.getTime() under the same "date" key used for
        // input.
        intent.putExtra("date",date.getTime().toString());
        setResult(RESULT_OK,intent);
        finish();
    }

    private void initDateListener() {
        dateSelectListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                finishWithDate(date);
            }

            @Override
            public void onSelectOtherMonth(int pageIndex) {
                // Forwards the page index to the pager so it switches to the other month.
                monthPager.selectOtherMonth(pageIndex);
            }
        };
    }
}
