/*
 * Connects MyProfileActivity's view fields and its onClicks handler to a view tree, and later
 * undoes that. The constructor looks up each field's view by id in the given source view and
 * stores it in the activity. It also sets a click listener on each of eight rows that forwards to
 * onClicks. The row views are kept in fields so unbind can remove those listeners; unbind clears
 * the activity's view fields and may run only once.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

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

/**
 * Implements Unbinder so the owner can release every binding through one call.
 */
public class MyProfileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  public MyProfileActivity target;

  /**
   * Each row view is held only so unbind can clear its click listener.
   */
  public View avatarRowView;

  public View nickRowView;

  public View emailRowView;

  public View sexRowView;

  public View authNameRowView;

  public View resumeRowView;

  public View photoRowView;

  public View companyRowView;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    // With no explicit source, the activity's window decor view is searched, so the content view
    // must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the tree or the view has another
    // type; the string only labels the field in that message.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.activity_profile_avatar_iv, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_nick_tv, "field 'mNickTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_email_tv, "field 'mEmailTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_sex_tv, "field 'mSexTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mAuthNameTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_auth_name_tv, "field 'mAuthNameTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_name_tv, "field 'mNameTv'", TextView.class);
    target.mIdNumTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_id_num_tv, "field 'mIdNumTv'", TextView.class);
    target.mOrganizationTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_organization_tv, "field 'mOrganizationTv'", TextView.class);
    target.mTeamTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_team_tv, "field 'mTeamTv'", TextView.class);
    target.mResumeTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_resume_tv, "field 'mResumeTv'", TextView.class);
    target.mPhtotNumTv = Utils.findRequiredViewAsType(source, R.id.activity_profile_photo_num_tv, "field 'mPhtotNumTv'", TextView.class);
    target.mAuthNameView = Utils.findRequiredViewAsType(source, R.id.activity_profile_xianshang_ll, "field 'mAuthNameView'", LinearLayout.class);
    target.mPresonageView = Utils.findRequiredViewAsType(source, R.id.activity_profile_personage_ll, "field 'mPresonageView'", LinearLayout.class);
    // Rows are only click targets, so they are looked up as plain View, and one local variable is
    // reused for each row.
    view = Utils.findRequiredView(source, R.id.activity_profile_avatar_rl, "method 'onClicks'");
    avatarRowView = view;
    // The debouncing listener ignores a click that follows another one too closely, so a double
    // tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_nick_rl, "method 'onClicks'");
    nickRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_email_rl, "method 'onClicks'");
    emailRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_sex_rl, "method 'onClicks'");
    sexRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_auth_name_rl, "method 'onClicks'");
    authNameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_resume_rl, "method 'onClicks'");
    resumeRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_photo_rl, "method 'onClicks'");
    photoRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_profile_company_rl, "method 'onClicks'");
    companyRowView = view;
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
    // Copying target into a local and nulling the field first makes a second call throw instead of
    // touching views that are already cleared.
    MyProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the bound views.
    target.mAvatarIv = null;
    target.mNickTv = null;
    target.mEmailTv = null;
    target.mSexTv = null;
    target.mPhoneTv = null;
    target.mAuthNameTv = null;
    target.mNameTv = null;
    target.mIdNumTv = null;
    target.mOrganizationTv = null;
    target.mTeamTv = null;
    target.mResumeTv = null;
    target.mPhtotNumTv = null;
    target.mAuthNameView = null;
    target.mPresonageView = null;

    // Each listener is removed before its row is dropped, so the row no longer holds the anonymous
    // listener, which references the activity.
    avatarRowView.setOnClickListener(null);
    avatarRowView = null;
    nickRowView.setOnClickListener(null);
    nickRowView = null;
    emailRowView.setOnClickListener(null);
    emailRowView = null;
    sexRowView.setOnClickListener(null);
    sexRowView = null;
    authNameRowView.setOnClickListener(null);
    authNameRowView = null;
    resumeRowView.setOnClickListener(null);
    resumeRowView = null;
    photoRowView.setOnClickListener(null);
    photoRowView = null;
    companyRowView.setOnClickListener(null);
    companyRowView = null;
  }
}
