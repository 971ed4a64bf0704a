package zzscratch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.HeaderGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHeaderGridView;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;
import com.ldf.calendar.interf.IDayRenderer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.*;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class, manifest = Config.NONE)
public class StubSmokeTest {

    static MotionEvent ev(int action, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, 50, y, 0);
    }

    @Test
    public void pullList() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(a, null);
        a.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setMode(PullToRefreshBase.Mode.BOTH);
        final List<String> got = new ArrayList<>();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override public void c(PullToRefreshBase v) { got.add("down"); }
            @Override public void a(PullToRefreshBase v) { got.add("up"); }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 100));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 200));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 400));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 400));
        assertEquals(Arrays.asList("down"), got);
        list.Kj();
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, 400));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 300));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_MOVE, 100));
        list.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, 100));
        assertEquals(Arrays.asList("down", "up"), got);
        list.pd(1);
    }

    @Test
    public void headerGridAndSwipeBack() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeBackHelper.N(a);
        SwipeBackHelper.M(a).xc(1f).setScrimColor(0).Ff(true).vc(0.4f).wc(0.07f).fb(true);
        PullToRefreshHeaderGridView g = new PullToRefreshHeaderGridView(a, null);
        a.setContentView(g);
        SwipeBackHelper.O(a);
        TextView header = new TextView(a); header.setText("HEADER");
        ((HeaderGridView) g.getRefreshableView()).addHeaderView(header);
        ((HeaderGridView) g.getRefreshableView()).setNumColumns(2);
        g.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        assertEquals(5, g.getRefreshableView().getAdapter().getCount());
        assertNotNull(a.findViewById(android.R.id.content));
        SwipeBackHelper.h(a);
    }

    @Test
    public void delegateAdapter() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        VirtualLayoutManager lm = new VirtualLayoutManager(a);
        lm.setRecycleOffset(1000);
        rv.setLayoutManager(lm);
        DelegateAdapter da = new DelegateAdapter(lm, false);
        rv.setAdapter(da);
        da.addAdapter(new Sub(3, new LinearLayoutHelper()));
        GridLayoutHelper gh = new GridLayoutHelper(4); gh.N(false); gh.ak(10);
        Sub grid = new Sub(6, gh);
        da.addAdapter(grid);
        a.setContentView(rv, new ViewGroup.LayoutParams(480, 800));
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(9, da.getItemCount());
        assertEquals(12, lm.getSpanSizeLookup().getSpanSize(0));
        assertEquals(3, lm.getSpanSizeLookup().getSpanSize(5));
        assertEquals(9, rv.getChildCount());
        da.a(grid);
        assertEquals(3, da.getItemCount());
    }

    static class Sub extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
        final int n; final LayoutHelper h;
        Sub(int n, LayoutHelper h) { this.n = n; this.h = h; }
        @Override public LayoutHelper onCreateLayoutHelper() { return h; }
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
            TextView v = new TextView(p.getContext()); v.setText("x");
            return new RecyclerView.ViewHolder(v) {};
        }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) { ((TextView) h.itemView).setText("i" + pos); }
        @Override public int getItemCount() { return n; }
    }

    static class Cell extends DayView {
        Cell(android.content.Context c) { super(c, android.R.layout.simple_list_item_1); }
        @Override public IDayRenderer copy() { return new Cell(context); }
        @Override public void La() { ((TextView) findViewById(android.R.id.text1)).setText("" + day.getDate().day); super.La(); }
    }

    @Test
    public void calendar() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MonthPager pager = new MonthPager(a, null);
        a.setContentView(pager, new ViewGroup.LayoutParams(480, 800));
        final List<CalendarDate> picked = new ArrayList<>();
        CalendarViewAdapter ad = new CalendarViewAdapter(a, new com.ldf.calendar.interf.OnSelectDateListener() {
            @Override public void a(CalendarDate d) { picked.add(d); }
            @Override public void B(int o) { }
        }, CalendarAttr.WeekArrayType.Monday, new Cell(a));
        pager.setAdapter(ad);
        pager.setCurrentItem(MonthPager.IL);
        ad.d(new CalendarDate(2024, 3, 7));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ad.qu().get(MonthPager.IL % 3).getSeedDate().month);
        assertEquals("2024-3-7", new CalendarDate(2024, 3, 7).toString());
        assertEquals(new CalendarDate(2024, 3, 7), new CalendarDate(new CalendarDate(2024, 3, 7).getTime().toString()));
        pager.Rd(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ad.qu().get(pager.getCurrentPosition() % 3).getSeedDate().month);
    }

    @Test
    public void smartAndPickerAndIndicator() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TimePickerView p = new TimePickerBuilder(a, (d, v) -> {}).Zd(true).setType(new boolean[]{true, true, true, false, false, false}).build();
        p.setDate(Calendar.getInstance());
        p.show();
        assertNotNull(p.getDialog());
        MagicIndicator mi = new MagicIndicator(a, null);
        CommonNavigator cn = new CommonNavigator(a);
        cn.setAdjustMode(true);
        cn.setAdapter(new CommonNavigatorAdapter() {
            @Override public int getCount() { return 3; }
            @Override public IPagerTitleView getTitleView(android.content.Context c, int i) {
                ColorTransitionPagerTitleView t = new ColorTransitionPagerTitleView(c); t.setText("t" + i);
                t.setNormalColor(0xff000000); t.setSelectedColor(0xffff0000); return t; }
            @Override public IPagerIndicator getIndicator(android.content.Context c) { LinePagerIndicator l = new LinePagerIndicator(c); l.setMode(LinePagerIndicator.MODE_EXACTLY); l.setLineWidth(20); return l; }
        });
        mi.setNavigator(cn);
        a.setContentView(mi);
        mi.onPageSelected(1);
        mi.onPageSelected(2);
        RxPermissions rx = new RxPermissions(a);
        final List<Permission> ps = new ArrayList<>();
        org.robolectric.Shadows.shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        rx.u(android.Manifest.permission.CAMERA).subscribe(ps::add);
        assertTrue(ps.get(0).granted);
        rx.u(android.Manifest.permission.READ_CONTACTS).subscribe(ps::add);
        assertEquals(1, ps.size());
    }
}
