/*
 * Binds the five card views of BankCardDetailActivity by id for ButterKnife.bind and clears them
 * in unbind. There are no click handlers, so unbind only resets the target's fields and marks the
 * binding cleared. A second unbind throws.
 */
package com.raldedor.jiebao.modules.withdraw.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class BankCardDetailActivity_ViewBinding implements Unbinder {
  public BankCardDetailActivity target;

  @UiThread
  public BankCardDetailActivity_ViewBinding(BankCardDetailActivity target) {
    // The decor view is used as the root, so the lookup covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardDetailActivity_ViewBinding(BankCardDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not the stated type.
    target.bankBackground = Utils.findRequiredViewAsType(source, R.id.bankBackground, "field 'bankBackground'", SimpleDraweeView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.bankLogo = Utils.findRequiredViewAsType(source, R.id.bankLogo, "field 'bankLogo'", SimpleDraweeView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardDetailActivity target = this.target;
    // The null target marks an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankBackground = null;
    target.tvBankName = null;
    target.bankLogo = null;
    target.tvCardType = null;
    target.tvCardNo = null;
  }
}
