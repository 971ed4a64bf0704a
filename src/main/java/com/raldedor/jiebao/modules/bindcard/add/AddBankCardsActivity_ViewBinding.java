/*
 * Binds the activity's annotated fields to views in its layout and routes clicks on the bank
 * selector, the submit button and the name-explanation icon to their handler methods. The
 * constructor looks up each view in the given root and fails if a required one is missing or has
 * the wrong type. The click listeners debounce repeated taps. unbind reverses all of this by
 * clearing the target fields and listeners, and it may run only once.
 */
package com.raldedor.jiebao.modules.bindcard.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.uistore.ListOneC;
import com.raldedor.uistore.ListOneH;

public class AddBankCardsActivity_ViewBinding implements Unbinder {
  private AddBankCardsActivity target;

  private View selectBankView;

  private View btnSubmitView;

  private View ivNameExplainView;

  @UiThread
  public AddBankCardsActivity_ViewBinding(AddBankCardsActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardsActivity_ViewBinding(final AddBankCardsActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIDCardNo = Utils.findRequiredViewAsType(source, R.id.tvIDCardNo, "field 'tvIDCardNo'", TextView.class);
    // selectBank is both a field and a click target, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.selectBank, "field 'selectBank' and method 'onClickSelectBank'");
    target.selectBank = Utils.castView(view, R.id.selectBank, "field 'selectBank'", ListOneC.class);
    selectBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSelectBank();
      }
    });
    target.inputCardNo = Utils.findRequiredViewAsType(source, R.id.inputCardNo, "field 'inputCardNo'", ListOneH.class);
    target.inputPhoneNo = Utils.findRequiredViewAsType(source, R.id.inputPhoneNo, "field 'inputPhoneNo'", ListOneH.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    // ivNameExplain has a click handler but no field, so only the view reference is stored.
    view = Utils.findRequiredView(source, R.id.ivNameExplain, "method 'onClickNameExplain'");
    ivNameExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNameExplain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardsActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIDCardNo = null;
    target.selectBank = null;
    target.inputCardNo = null;
    target.inputPhoneNo = null;
    target.btnSubmit = null;

    // Listeners are removed from the held views so that they no longer reference the activity.
    selectBankView.setOnClickListener(null);
    selectBankView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivNameExplainView.setOnClickListener(null);
    ivNameExplainView = null;
  }
}
