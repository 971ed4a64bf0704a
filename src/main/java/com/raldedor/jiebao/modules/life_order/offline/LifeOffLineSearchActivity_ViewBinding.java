/*
 * Binds the offline search screen's views to fields on the activity and routes taps on the cancel
 * view to onClicks, and unbind undoes all of it. Either constructor must run on the UI thread. The
 * one-argument form looks the views up under the window's decor view.
 */
package com.raldedor.jiebao.modules.life_order.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class LifeOffLineSearchActivity_ViewBinding implements Unbinder {
  public LifeOffLineSearchActivity target;

  public View closeView;

  @UiThread
  public LifeOffLineSearchActivity_ViewBinding(LifeOffLineSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeOffLineSearchActivity_ViewBinding(final LifeOffLineSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_layout, "field 'mSearchRl'", RelativeLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_et, "field 'mInputEt'", ClearEditText.class);
    target.noData_Ll = Utils.findRequiredViewAsType(source, R.id.noData_Ll, "field 'noData_Ll'", LinearLayout.class);
    // The view is kept in closeView so that unbind can detach its listener later. The debouncing
    // listener drops repeated taps that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.cancel_tx, "method 'onClicks'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeOffLineSearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRl = null;
    target.mInputEt = null;
    target.noData_Ll = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
