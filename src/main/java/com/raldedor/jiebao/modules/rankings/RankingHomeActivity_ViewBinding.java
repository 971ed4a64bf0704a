/*
 * Wires RankingHomeActivity to its layout: the constructor looks up the three display views and
 * the four ranking rows by id, stores the views into the activity's fields and sends each row's
 * clicks to onClicks through a debouncing listener. unbind reverses this, clearing the activity's
 * fields and the listeners so nothing here still reaches the activity. Construction must come
 * after the layout is set, and unbind may run only once.
 */
package com.raldedor.jiebao.modules.rankings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class RankingHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public RankingHomeActivity target;

  public View insMoneyView;
  public View commissionView;
  public View productView;
  public View institutionView;

  @UiThread
  public RankingHomeActivity_ViewBinding(RankingHomeActivity target) {
    // Uses the window's decor view as the search root, so the whole inflated content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingHomeActivity_ViewBinding(final RankingHomeActivity target,View source) {
    this.target = target;

    // A required lookup fails with an error naming the field when the id is missing or the view
    // has another type, instead of leaving a null field.
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.activity_ranking_home_icon_iv, "field 'mIconIv'", SimpleDraweeView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.activity_ranking_home_rank_tv, "field 'mRankTv'",TextView.class);
    target.mCommissionTv = Utils.findRequiredViewAsType(source, R.id.activity_ranking_home_commission_tv, "field 'mCommissionTv'",TextView.class);

    View v;
    v = Utils.findRequiredView(source, R.id.activity_ranking_home_ins_money_rl, "method 'onClicks'");
    insMoneyView = v;
    // DebouncingOnClickListener ignores a further tap that arrives before the previous one has
    // been handled, so a quick double tap opens one ranking screen.
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClicks(p);
      }
    });

    v = Utils.findRequiredView(source, R.id.activity_ranking_home_commission_rl, "method 'onClicks'");
    commissionView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClicks(p);
      }
    });

    v = Utils.findRequiredView(source, R.id.activity_ranking_home_product_rl, "method 'onClicks'");
    productView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClicks(p);
      }
    });

    v = Utils.findRequiredView(source, R.id.activity_ranking_home_institution_rl, "method 'onClicks'");
    institutionView = v;
    v.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClicks(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first keeps the view references reachable for clearing after this.target
    // is set to null.
    RankingHomeActivity target = this.target;
    // A second call fails with a clear error instead of dereferencing views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconIv = null;
    target.mRankTv = null;
    target.mCommissionTv = null;

    // Each listener is removed before its reference is dropped, so the rows no longer hold
    // callbacks that reach the activity.
    insMoneyView.setOnClickListener(null);
    insMoneyView  = null;

    commissionView.setOnClickListener(null);
    commissionView  = null;

    productView.setOnClickListener(null);
    productView  = null;

    institutionView.setOnClickListener(null);
    institutionView  = null;
  }
}
