/*
 * ButterKnife binding for the picker activity: it looks up the search box and no-data container in
 * a source view and assigns them to the activity's fields. ButterKnife.bind(this, contentView) in
 * the activity reaches the two-argument constructor; the one-argument form binds against the
 * window's decor view.
 */
package com.raldedor.jiebao.modules.selectproduct;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class SelectProductActivity_ViewBinding implements Unbinder {
  public SelectProductActivity target;

  @UiThread
  public SelectProductActivity_ViewBinding(SelectProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProductActivity_ViewBinding(SelectProductActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type, naming
    // the field in the error.
    target.mClearEditText = Utils.findRequiredViewAsType(source, R.id.act_news_search_et, "field 'mClearEditText'", ClearEditText.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.act_news_search_no_data_view, "field 'mNoDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProductActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEditText = null;
    target.mNoDataView = null;
  }
}
