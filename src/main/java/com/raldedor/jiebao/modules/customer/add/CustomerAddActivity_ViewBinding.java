/*
 * Binds CustomerAddActivity's form to its layout. The constructor looks up each input and label by
 * id, stores them in the activity's fields, and gives the clickable rows and icons listeners.
 * Every listener calls the single onClicks method with the tapped view, so the activity must tell
 * rows apart by that view. Views that only need a listener are kept in this class's fields so
 * unbind can detach them; unbind clears everything and may run only once.
 */
package com.raldedor.jiebao.modules.customer.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.FoldView;
import com.raldedor.uistore.ListTitleB;

public class CustomerAddActivity_ViewBinding implements Unbinder {
  public CustomerAddActivity target;

  public View viewShebao;

  public View viewBirthday;

  public View viewIdBeginDate;

  public View viewEndDateindefinite;

  public View viewEndDate;

  public View viewAvatar;

  public View viewPhoneIcon;

  public View viewSex;

  public View viewDivide;

  public View viewCredentials;

  public View viewArea;

  public View viewMarry;

  /**
   * Resolves views under the window's decor view, so the activity's content view has to be set
   * before binding.
   */
  @UiThread
  public CustomerAddActivity_ViewBinding(CustomerAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any id is missing the constructor throws partway, leaving the fields bound before that
   * point set.
   */
  @UiThread
  public CustomerAddActivity_ViewBinding(final CustomerAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // not of the given class.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_avatar_iv, "field 'mAvatarIv'", SimpleDraweeView.class);
    // The class argument decides the check: mNameEt must be an EditText even though its id ends in
    // _tv, and the same holds for the phone, id number, email and postcode fields.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_name_tv, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_phone_tv, "field 'mPhoneEt'", EditText.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_sex_tv, "field 'mSexTv'", TextView.class);
    target.mDivideTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_divide_tv, "field 'mDivideTv'", TextView.class);
    target.mCredentialsTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_credentials_tv, "field 'mCredentialsTv'", TextView.class);
    target.mIdNumberEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_id_number_tv, "field 'mIdNumberEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_email_tv, "field 'mEmailEt'", EditText.class);
    target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_area_tv, "field 'mAreaTv'", TextView.class);
    // Location and postcode are editable, while the area is a TextView label.
    target.mLocationEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_location_et, "field 'mLocationEt'", EditText.class);
    target.mPostCodeEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_postcode_tv, "field 'mPostCodeEt'", EditText.class);
    target.mCententEt = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_content_et, "field 'mCententEt'", EditText.class);
    target.mShebaoTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_shebao_tv, "field 'mShebaoTv'", TextView.class);
    target.mMarryTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_marry_tv, "field 'mMarryTv'", TextView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_birthday_tv, "field 'mBirthdayTv'", TextView.class);
    target.mIdBeginDateTv = Utils.findRequiredViewAsType(source, R.id.activity_add_customer_id_begin_date_tv, "field 'mIdBeginDateTv'", TextView.class);
    // The two end-date labels are the only views that are both stored in the activity and
    // clickable. Each is found once, cast with castView, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.activity_add_customer_id_end_date_indefinite_tv, "field 'mIdEndDateindefiniteTv' and method 'onClicks'");
    target.mIdEndDateindefiniteTv = Utils.castView(view, R.id.activity_add_customer_id_end_date_indefinite_tv, "field 'mIdEndDateindefiniteTv'", TextView.class);
    viewEndDateindefinite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, letting onClicks branch on its id.
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_id_end_date_tv, "field 'mIdEndDateTv' and method 'onClicks'");
    target.mIdEndDateTv = Utils.castView(view, R.id.activity_add_customer_id_end_date_tv, "field 'mIdEndDateTv'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Titles and fold views for the extra phone and address sections are stored without listeners.
    target.mAddPhoneTitle = Utils.findRequiredViewAsType(source, R.id.listTitleBPhone, "field 'mAddPhoneTitle'", ListTitleB.class);
    target.mAddAddressTitle = Utils.findRequiredViewAsType(source, R.id.listTitleBAddress, "field 'mAddAddressTitle'", ListTitleB.class);
    target.mPhoneFv = Utils.findRequiredViewAsType(source, R.id.phone_fv, "field 'mPhoneFv'", FoldView.class);
    target.mAddressFv = Utils.findRequiredViewAsType(source, R.id.address_fv, "field 'mAddressFv'", FoldView.class);
    // From here on, containers and icons get listeners only; their inner labels were bound as
    // fields above, e.g. the sex row's label mSexTv.
    view = Utils.findRequiredView(source, R.id.activity_customer_add_avatar_rl, "method 'onClicks'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The phone icon is reported to onClicks but has no field of its own.
    view = Utils.findRequiredView(source, R.id.activity_add_customer_phone_iv, "method 'onClicks'");
    viewPhoneIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Every remaining row listener is identical, so onClicks has to tell them apart by the id of
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.activity_add_customer_sex_rl, "method 'onClicks'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_divide_rl, "method 'onClicks'");
    viewDivide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_credentials_rl, "method 'onClicks'");
    viewCredentials = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_area_rl, "method 'onClicks'");
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_marry_rl, "method 'onClicks'");
    viewMarry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_shebao_rl, "method 'onClicks'");
    viewShebao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_customer_birthday_rl, "method 'onClicks'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The id begin-date row is the last binding. Its label mIdBeginDateTv was stored earlier,
    // while the two end-date labels are clickable themselves.
    view = Utils.findRequiredView(source, R.id.activity_add_customer_id_begin_date_rl, "method 'onClicks'");
    viewIdBeginDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  /**
   * Nulling this.target first makes any repeat call throw IllegalStateException rather than clear
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomerAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 view fields are nulled in the activity, so code that reads them after unbind gets
    // null.
    target.mAvatarIv = null;
    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mSexTv = null;
    target.mDivideTv = null;
    target.mCredentialsTv = null;
    target.mIdNumberEt = null;
    target.mEmailEt = null;
    target.mAreaTv = null;
    target.mLocationEt = null;
    target.mPostCodeEt = null;
    target.mCententEt = null;
    target.mShebaoTv = null;
    target.mMarryTv = null;
    target.mBirthdayTv = null;
    target.mIdBeginDateTv = null;
    target.mIdEndDateindefiniteTv = null;
    target.mIdEndDateTv = null;
    target.mAddPhoneTitle = null;
    target.mAddAddressTitle = null;
    target.mPhoneFv = null;
    target.mAddressFv = null;

    // Each of the 12 listener-holding views loses its listener, releasing the anonymous listeners
    // that capture the activity.
    viewEndDateindefinite.setOnClickListener(null);
    viewEndDateindefinite = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewPhoneIcon.setOnClickListener(null);
    viewPhoneIcon = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewDivide.setOnClickListener(null);
    viewDivide = null;
    viewCredentials.setOnClickListener(null);
    viewCredentials = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewMarry.setOnClickListener(null);
    viewMarry = null;
    viewShebao.setOnClickListener(null);
    viewShebao = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewIdBeginDate.setOnClickListener(null);
    viewIdBeginDate = null;
  }
}
