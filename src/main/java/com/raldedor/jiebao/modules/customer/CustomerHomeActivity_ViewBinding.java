/*
 * Binds CustomerHomeActivity's rows and buttons. The constructor looks up each view under the
 * source view, stores the four rows in the activity's fields, and attaches listeners that call its
 * click methods. The view references are kept so unbind can detach every listener and clear the
 * fields; unbind may run only once.
 */
package com.raldedor.jiebao.modules.customer;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneE;

public class CustomerHomeActivity_ViewBinding implements Unbinder {
  public CustomerHomeActivity target;

  public View viewTarget;

  public View viewAttention;

  public View viewPolicy;

  public View viewAll;

  public View viewAdd;

  public View viewImport;

  /**
   * Uses the window's decor view as the root, so setContentView must have run first.
   */
  @UiThread
  public CustomerHomeActivity_ViewBinding(CustomerHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerHomeActivity_ViewBinding(final CustomerHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent; castView then checks that
    // the view is a ListOneE.
    view = Utils.findRequiredView(source, R.id.loeTarget, "field 'loeTarget' and method 'onClickTarget'");
    target.loeTarget = Utils.castView(view, R.id.loeTarget, "field 'loeTarget'", ListOneE.class);
    viewTarget = view;
    // ButterKnife's debouncing listener ignores a repeat click until the main thread has run its
    // re-enable step, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.loeAttention, "field 'loeAttention' and method 'onClickAttention'");
    target.loeAttention = Utils.castView(view, R.id.loeAttention, "field 'loeAttention'", ListOneE.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.loePolicy, "field 'loePolicy' and method 'onClickPolicy'");
    target.loePolicy = Utils.castView(view, R.id.loePolicy, "field 'loePolicy'", ListOneE.class);
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.loeAll, "field 'loeAll' and method 'onClickAll'");
    target.loeAll = Utils.castView(view, R.id.loeAll, "field 'loeAll'", ListOneE.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    // The add and import containers get listeners only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.llAdd, "method 'onClickAdd'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.llImport, "method 'onClickImport'");
    viewImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImport();
      }
    });
  }

  /**
   * Clearing this.target first makes a second call throw instead of touching the already cleared
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loeTarget = null;
    target.loeAttention = null;
    target.loePolicy = null;
    target.loeAll = null;

    // Removing each listener drops the anonymous objects that hold the activity, so the views no
    // longer reference it.
    viewTarget.setOnClickListener(null);
    viewTarget = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewImport.setOnClickListener(null);
    viewImport = null;
  }
}
