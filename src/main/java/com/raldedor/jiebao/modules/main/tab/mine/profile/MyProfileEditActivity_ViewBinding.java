/*
 * Butter Knife binding for MyProfileEditActivity: the constructor finds the three views under a
 * root view and stores them in the activity's fields, and unbind clears those fields again.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class MyProfileEditActivity_ViewBinding implements Unbinder {
  public MyProfileEditActivity target;

  @UiThread
  public MyProfileEditActivity_ViewBinding(MyProfileEditActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileEditActivity_ViewBinding(MyProfileEditActivity target, View source) {
    this.target = target;

    // Throws, using the quoted field description in its message, if the id is missing or the view
    // has another type.
    target.mEditEt = Utils.findRequiredViewAsType(source, R.id.activity_myprofile_edit_et, "field 'mEditEt'", ClearEditText.class);
    target.mNikeTv = Utils.findRequiredViewAsType(source, R.id.activity_myprofile_edit_nike_tv, "field 'mNikeTv'", TextView.class);
    target.mResumeTv = Utils.findRequiredViewAsType(source, R.id.activity_myprofile_edit_individual_tv, "field 'mResumeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProfileEditActivity target = this.target;
    // The target is set to null before the fields are cleared, so a second unbind call throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditEt = null;
    target.mNikeTv = null;
    target.mResumeTv = null;
  }
}
