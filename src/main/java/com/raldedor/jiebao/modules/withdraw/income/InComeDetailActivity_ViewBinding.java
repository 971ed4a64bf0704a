/*
 * Fills InComeDetailActivity's four view fields from the layout using ButterKnife's required
 * lookups, each of which throws if its id is missing or the view has the wrong type, and clears
 * them again in unbind. No click listeners are bound. unbind throws on a second call, because the
 * first call sets target to null.
 */
package com.raldedor.jiebao.modules.withdraw.income;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;

public class InComeDetailActivity_ViewBinding implements Unbinder {
  public InComeDetailActivity target;

  @UiThread
  public InComeDetailActivity_ViewBinding(InComeDetailActivity target) {
    // Searches the whole window's decor view for the ids, not just the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InComeDetailActivity_ViewBinding(InComeDetailActivity target, View source) {
    this.target = target;

    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.activity_income_detail_icon, "field 'statusIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.activity_income_detail_state_tv, "field 'stateTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.activity_income_detail_money_tv, "field 'moneyTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.activity_income_detail_content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InComeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusIcon = null;
    target.stateTv = null;
    target.moneyTv = null;
    target.contentLl = null;
  }
}
