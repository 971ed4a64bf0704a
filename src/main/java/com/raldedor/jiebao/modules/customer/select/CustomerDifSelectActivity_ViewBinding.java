/*
 * Connects CustomerDifSelectActivity's annotated fields and its OK click handler to views in a
 * given view tree, and undoes this in unbind. The one-argument constructor searches the window's
 * decor view, so the content view must be set before it runs. Every lookup uses Butter Knife's
 * required-view helpers, which fail when an id is missing or the view has the wrong type. The
 * description strings name the field or method in that failure message.
 */
package com.raldedor.jiebao.modules.customer.select;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.customer.fragment.CustomerHeadPortraitView;

public class CustomerDifSelectActivity_ViewBinding implements Unbinder {
  public CustomerDifSelectActivity target;

  /**
   * Kept so that unbind can remove the click listener installed here.
   */
  public View okView;

  @UiThread
  public CustomerDifSelectActivity_ViewBinding(CustomerDifSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDifSelectActivity_ViewBinding(final CustomerDifSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CustomerHeadPortraitView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'sexTv'", TextView.class);
    target.groupTv = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'groupTv'", TextView.class);
    target.phoneTitleTv = Utils.findRequiredViewAsType(source, R.id.tvPhoneTitle, "field 'phoneTitleTv'", TextView.class);
    target.addPhoneLayout = Utils.findRequiredViewAsType(source, R.id.addPhoneLayout, "field 'addPhoneLayout'", LinearLayout.class);
    target.addressTitleTv = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'addressTitleTv'", TextView.class);
    target.addAddressLayout = Utils.findRequiredViewAsType(source, R.id.addAddressLayout, "field 'addAddressLayout'", LinearLayout.class);
    // Finds the OK view by id and routes its clicks to onOkClick through Butter Knife's debouncing
    // listener, which filters out rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.ok_tv, "method 'onOkClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDifSelectActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.nameTv = null;
    target.sexTv = null;
    target.groupTv = null;
    target.phoneTitleTv = null;
    target.addPhoneLayout = null;
    target.addressTitleTv = null;
    target.addAddressLayout = null;

    // Removing the listener means a later click no longer reaches the released activity.
    okView.setOnClickListener(null);
    okView = null;
  }
}
