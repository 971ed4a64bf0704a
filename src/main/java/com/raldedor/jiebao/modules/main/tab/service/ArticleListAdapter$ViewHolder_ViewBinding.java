/*
 * Binds the four article-row views of ArticleListAdapter.ViewHolder by id from an inflated row,
 * and unbind clears them again so the holder keeps no view references.
 */
package com.raldedor.jiebao.modules.main.tab.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ArticleListAdapter.ViewHolder target;

  @UiThread
  public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change fails here at bind time and not later on first use.
    target.sdbCopy = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdbCopy'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdbCopy = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvModuleName = null;
  }
}
