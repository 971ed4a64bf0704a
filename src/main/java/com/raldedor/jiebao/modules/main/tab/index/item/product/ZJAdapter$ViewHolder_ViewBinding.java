/*
 * Binds and unbinds the @BindView fields of ZJAdapter.ViewHolder for ButterKnife. The constructor
 * finds each view under source by id and casts it to the field's type, and unbind sets those
 * fields back to null.
 */
package com.raldedor.jiebao.modules.main.tab.index.item.product;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ZJAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ZJAdapter.ViewHolder target;

  @UiThread
  public ZJAdapter$ViewHolder_ViewBinding(ZJAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.sdbCopy = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdbCopy'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdbCopy = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvNum = null;
    target.tvModuleName = null;
  }
}
