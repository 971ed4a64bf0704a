/*
 * Wires LifeOnLineSearchActivity's annotated fields and its close-button handler to views found
 * under a root view, and undoes that in unbind. Each lookup is required and fails if the id is
 * absent, so construction must happen after the layout is in place. unbind clears the fields and
 * the listener and may run only once.
 */
package com.raldedor.jiebao.modules.life_order.online;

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

public class LifeOnLineSearchActivity_ViewBinding implements Unbinder {
  public LifeOnLineSearchActivity target;

  public View closeView;

  @UiThread
  public LifeOnLineSearchActivity_ViewBinding(LifeOnLineSearchActivity target) {
    // The window's decor view serves as the root, so the whole activity view tree is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeOnLineSearchActivity_ViewBinding(final LifeOnLineSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_layout, "field 'mSearchRl'", RelativeLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.activity_life_order_search_et, "field 'mInputEt'", ClearEditText.class);
    target.noData_Ll = Utils.findRequiredViewAsType(source, R.id.noData_Ll, "field 'noData_Ll'", LinearLayout.class);
    // The description string names the onClicks method so that a failed lookup reports which
    // binding was missing.
    view = Utils.findRequiredView(source, R.id.activity_life_order_close_tv, "method 'onClicks'");
    closeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call exitPage twice.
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
    LifeOnLineSearchActivity target = this.target;
    // A second unbind finds target already nulled and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRl = null;
    target.mInputEt = null;
    target.noData_Ll = null;

    // The listener is removed so that the close view no longer holds the activity through this
    // binding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
