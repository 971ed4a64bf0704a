/*
 * Connects CheckWorkRecordActivity's views to its fields and its back button to onClickLeft, and
 * undoes all of it in unbind. When only the activity is given, lookups start from its decor view.
 * Each findRequired call throws if its id is missing, and the typed lookups also throw on a wrong
 * view type.
 */
package com.raldedor.jiebao.modules.daka.record;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ldf.calendar.view.MonthPager;
import com.raldedor.jiebao.R;

public class CheckWorkRecordActivity_ViewBinding implements Unbinder {
  public CheckWorkRecordActivity target;

  /**
   * Kept so unbind can remove the click listener that was set on the back button.
   */
  public View leftButton;

  @UiThread
  public CheckWorkRecordActivity_ViewBinding(CheckWorkRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorkRecordActivity_ViewBinding(final CheckWorkRecordActivity target, View source) {
    this.target = target;

    View view;
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvToDoList'", ListView.class);
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_back, "method 'onClickLeft'");
    leftButton = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap calls onClickLeft, and so finish, only once.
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
    CheckWorkRecordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthPager = null;
    target.rvToDoList = null;
    target.mPortraitIv = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvNoData = null;

    // The anonymous listener captures target, so detaching it stops the back button from holding
    // on to the activity.
    leftButton.setOnClickListener(null);
    leftButton = null;
  }
}
