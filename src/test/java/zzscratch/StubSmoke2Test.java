package zzscratch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.haibin.calendarview.CalendarView;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.joanzapata.pdfview.PDFView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.tauth.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class, manifest = Config.NONE)
public class StubSmoke2Test {

    static class Srl extends SmartRefreshLayout {
        Srl(Activity a) { super(a, null); addView(new RecyclerView(a)); onFinishInflate(); }
    }

    class Ad extends BaseAdapter<BaseAdapter<?>.ViewHolder> {
        Ad(Activity a) { super(a); }
        @Override public int getItemCount() { return 2; }
        @Override public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup p, int t) { return new H(); }
        class H extends BaseAdapter<?>.ViewHolder {
            H() { super(android.R.layout.simple_list_item_1); }
            @Override public void onBindView(int position) { ((TextView) findViewById(android.R.id.text1)).setText("r" + position); }
        }
    }

    @Test
    public void all() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        Srl srl = new Srl(a);
        srl.a(new OnRefreshLoadMoreListener() {
            @Override public void a(RefreshLayout l) { got.add("refresh"); }
            @Override public void b(RefreshLayout l) { got.add("more"); }
        });
        srl.oi();
        srl.ee();
        srl.ig();
        srl.ia(false);
        assertEquals(Arrays.asList("refresh"), got);

        TwinklingRefreshLayout tk = new TwinklingRefreshLayout(a);
        tk.addView(new RecyclerView(a));
        tk.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override public void onRefresh(TwinklingRefreshLayout l) { got.add("tk"); }
        });
        final TextView hv = new TextView(a);
        tk.setHeaderView(new IHeaderView() {
            public View getView() { return hv; }
            public void onPullingDown(float f, float m, float h) {}
            public void onPullReleasing(float f, float m, float h) {}
            public void startAnim(float m, float h) { got.add("anim"); }
            public void onFinish(OnAnimEndListener l) { l.onAnimEnd(); }
            public void reset() { got.add("reset"); }
        });
        tk.startRefresh();
        tk.finishRefreshing();
        tk.finishLoadmore();
        assertEquals(Arrays.asList("refresh", "anim", "tk", "reset"), got);

        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        Ad ad = new Ad(a);
        ad.setOnItemClickListener((r, v, p) -> got.add("click" + p));
        rv.setAdapter(ad);
        a.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(2, rv.getChildCount());
        rv.getChildAt(1).performClick();
        assertTrue(got.contains("click1"));

        BaseDialog.Builder<?> b = new BaseDialog.Builder<>(a);
        b.setContentView(android.R.layout.simple_list_item_1);
        b.xl(com.hjq.base.action.AnimAction.SZc);
        BaseDialog d = b.show();
        assertTrue(d.isShowing());
        b.dismiss();

        BridgeWebView w = new BridgeWebView(a);
        w.registerHandler("x", (data, fn) -> fn.onCallBack("ok"));
        w.callHandler("y", "d", null);

        CalendarView cv = new CalendarView(a);
        cv.scrollToCurrent();
        assertNotNull(cv.getSelectedCalendar());
        cv.ql();

        new PDFView(a, null);
        SwipeMenuLayout sm = new SwipeMenuLayout(a);
        sm.addView(new TextView(a));
        sm.vs();

        Tencent t = Tencent.createInstance("1", a);
        t.b(a, new android.os.Bundle(), new IUiListener() {
            public void onComplete(Object o) {}
            public void onError(UiError e) { got.add("qqerr"); }
            public void onCancel() {}
        });
        assertTrue(got.contains("qqerr"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
