/*
 * Finds the delete bar by id and stores it in the activity's mDelTv. Its clicks go to onClicks
 * through a listener that ignores rapid repeat taps. unbind clears the field and the listener, and
 * throws if called a second time.
 */
package com.raldedor.jiebao.modules.main.tab.mine.collect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class CollectListActivity_ViewBinding implements Unbinder {
  private CollectListActivity target;

  private View delView;

  @UiThread
  public CollectListActivity_ViewBinding(CollectListActivity target) {
    // Looks the view up under the window's decor view, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectListActivity_ViewBinding(final CollectListActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.activity_collect_del_tv, "field 'mDelTv' and method 'onClicks'");
    target.mDelTv = Utils.castView(view, R.id.activity_collect_del_tv, "field 'mDelTv'", TextView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelTv = null;

    // Removing the listener stops later taps from calling the released activity.
    delView.setOnClickListener(null);
    delView = null;
  }
}
