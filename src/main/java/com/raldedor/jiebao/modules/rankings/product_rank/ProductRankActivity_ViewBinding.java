/*
 * Binds the activity's annotated view fields by id and clears them again. ButterKnife.bind(this)
 * in the activity's onCreate builds this binding with the activity, and the one-argument
 * constructor searches the window's decor view. unbind nulls every field and refuses a second
 * call.
 */
package com.raldedor.jiebao.modules.rankings.product_rank;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raldedor.jiebao.R;

public class ProductRankActivity_ViewBinding implements Unbinder {
  public ProductRankActivity target;

  @UiThread
  public ProductRankActivity_ViewBinding(ProductRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductRankActivity_ViewBinding(ProductRankActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so a mismatched layout fails at bind time rather than on first use.
    target.mYiWaiTv = Utils.findRequiredViewAsType(source, R.id.activity_product_rank_yiwai_tv, "field 'mYiWaiTv'", TextView.class);
    target.mJianKangTv = Utils.findRequiredViewAsType(source, R.id.activity_product_rank_jiankang_tv, "field 'mJianKangTv'", TextView.class);
    target.mShouXianTv = Utils.findRequiredViewAsType(source, R.id.activity_product_rank_shouxian_tv, "field 'mShouXianTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.activity_product_rank_list_view, "field 'mListView'", PullToRefreshListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.activity_product_rank_no_data_view, "field 'mNoDataView'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lineView, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRankActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.mYiWaiTv = null;
    target.mJianKangTv = null;
    target.mShouXianTv = null;
    target.mListView = null;
    target.mNoDataView = null;
    target.linearLayout = null;
  }
}
