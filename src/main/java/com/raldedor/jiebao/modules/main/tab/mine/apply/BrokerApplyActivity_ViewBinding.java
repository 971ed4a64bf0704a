/*
 * Connects BrokerApplyActivity's fields and click handler to its layout. The constructor looks up
 * the name field, the id card field and the region text by id and stores them in the activity. It
 * then gives the region text and the submit button click listeners that both call onClicks. unbind
 * undoes all of this and may run only once.
 */
package com.raldedor.jiebao.modules.main.tab.mine.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class BrokerApplyActivity_ViewBinding implements Unbinder {
  private BrokerApplyActivity target;

  private View regionView;

  private View submitView;

  @UiThread
  public BrokerApplyActivity_ViewBinding(BrokerApplyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerApplyActivity_ViewBinding(final BrokerApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has the id, so the layout must contain all four ids.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_broker_apply_name_et, "field 'mNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.activity_broker_apply_id_card_et, "field 'mIdCardEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_broker_apply_region_tv, "field 'mRegionTt' and method 'onClicks'");
    target.mRegionTt = Utils.castView(view, R.id.activity_broker_apply_region_tv, "field 'mRegionTt'", TextView.class);
    regionView = view;
    // DebouncingOnClickListener drops a click that follows right after another, so a quick double
    // tap on submit reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_broker_submit_tv, "method 'onClicks'");
    submitView = view;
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
    BrokerApplyActivity target = this.target;
    // A second call throws instead of doing nothing, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mIdCardEt = null;
    target.mRegionTt = null;

    // Listeners are removed so the views no longer call back into the released activity.
    regionView.setOnClickListener(null);
    regionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
