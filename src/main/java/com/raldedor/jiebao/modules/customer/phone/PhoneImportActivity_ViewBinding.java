/*
 * Binds the activity's annotated view fields and click handlers to views found under a root view,
 * and clears them again. The one-argument constructor uses the window's decor view as that root;
 * each lookup fails with an error naming the field when the id is missing or the view has the
 * wrong type. Clicks on import and search-complete go through debouncing listeners that call
 * onClickImport and onSearchComplete, and those two views are kept in fields so unbind can detach
 * their listeners.
 */
package com.raldedor.jiebao.modules.customer.phone;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.SideBar;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.uistore.ListTitleB;

public class PhoneImportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  public PhoneImportActivity target;

  public View btnImportView;

  public View tvSearchCompleteView;

  @UiThread
  public PhoneImportActivity_ViewBinding(PhoneImportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneImportActivity_ViewBinding(final PhoneImportActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ListTitleB.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.contactList, "field 'mList'", PullToRefreshListView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.fragment_message_bar, "field 'mSideBar'", SideBar.class);
    target.tvSelectNum = Utils.findRequiredViewAsType(source, R.id.tvSelectNum, "field 'tvSelectNum'", TextView.class);
    // The lookup message names both the field and the click method, as this view feeds both.
    view = Utils.findRequiredView(source, R.id.btnImport, "field 'btnImport' and method 'onClickImport'");
    target.btnImport = Utils.castView(view, R.id.btnImport, "field 'btnImport'", Button.class);
    btnImportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickImport();
      }
    });
    target.footView = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'footView'", RelativeLayout.class);
    target.ceSearch = Utils.findRequiredViewAsType(source, R.id.ceSearch, "field 'ceSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSearchComplete, "field 'tvSearchComplete' and method 'onSearchComplete'");
    target.tvSearchComplete = Utils.castView(view, R.id.tvSearchComplete, "field 'tvSearchComplete'", TextView.class);
    tvSearchCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearchComplete();
      }
    });
    target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.rlSearchContent, "field 'rlSearchContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneImportActivity target = this.target;
    // A second call throws rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;
    target.mSideBar = null;
    target.tvSelectNum = null;
    target.btnImport = null;
    target.footView = null;
    target.ceSearch = null;
    target.tvSearchComplete = null;
    target.rlSearchContent = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    btnImportView.setOnClickListener(null);
    btnImportView = null;
    tvSearchCompleteView.setOnClickListener(null);
    tvSearchCompleteView = null;
  }
}
