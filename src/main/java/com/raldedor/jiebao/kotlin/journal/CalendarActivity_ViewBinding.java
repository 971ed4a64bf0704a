/*
 * Binds CalendarActivity's views and its back-button click, and releases them again. The
 * two-argument constructor looks up each required view in source and stores it in the activity's
 * fields, then wires titlebar_layout_left_ll to onClickLeft through a debouncing listener; the
 * one-argument form uses the window's decor view as source. unbind clears those fields and the
 * click listener, and a second call throws IllegalStateException because target is already null.
 */
package com.raldedor.jiebao.kotlin.journal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ldf.calendar.view.MonthPager;
import com.raldedor.jiebao.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  public CalendarActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  public View leftView;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titlebar_layout_left_ll, "method 'onClickLeft'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthPager = null;
    target.mPortraitIv = null;
    target.tvName = null;
    target.tvDate = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
