/*
 * Binds CheckWorkActivity's annotated fields to views in its layout and wires the two click
 * handlers, onClickCheckWork and onClickAddress, then clears all of it in unbind. Each lookup
 * requires its view ID to be present, and the error message names the field and the method. The
 * two clickable views are also kept here so that unbind can detach their listeners. unbind works
 * once, and a second call throws.
 */
package com.raldedor.jiebao.modules.daka;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class CheckWorkActivity_ViewBinding implements Unbinder {
  public CheckWorkActivity target;

  public View checkWorkView;

  public View poiTitleView;

  @UiThread
  public CheckWorkActivity_ViewBinding(CheckWorkActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorkActivity_ViewBinding(final CheckWorkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.llCheck, "field 'mCheckWork' and method 'onClickCheckWork'");
    target.mCheckWork = Utils.castView(view, R.id.llCheck, "field 'mCheckWork'", LinearLayout.class);
    checkWorkView = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been processed, which keeps double taps from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCheckWork();
      }
    });
    target.mPortraitIv = Utils.findRequiredViewAsType(source, R.id.fragment_main_mine_portrait_iv, "field 'mPortraitIv'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mPoiTitle' and method 'onClickAddress'");
    target.mPoiTitle = Utils.castView(view, R.id.tv_title, "field 'mPoiTitle'", TextView.class);
    poiTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    target.mPoiAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mPoiAddress'", TextView.class);
    target.checkWorkSucessView = Utils.findRequiredView(source, R.id.check_work_sucess, "field 'checkWorkSucessView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mCheckWork = null;
    target.mPortraitIv = null;
    target.mPoiTitle = null;
    target.mPoiAddress = null;
    target.checkWorkSucessView = null;

    // Removing the listeners releases the anonymous classes that still reference the activity.
    checkWorkView.setOnClickListener(null);
    checkWorkView = null;
    poiTitleView.setOnClickListener(null);
    poiTitleView = null;
  }
}
