/*
 * Connects MyCardActivity's layout to its fields and its click handler. The constructor looks up
 * each view by id and stores it in the matching field. It also attaches debouncing listeners that
 * pass taps from six views on to onClicks. Those click views are kept in this object so unbind can
 * detach their listeners and drop every reference. unbind may run only once for each binding.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldedor.jiebao.R;

public class MyCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    public MyCardActivity target;

    @UiThread
    public MyCardActivity_ViewBinding(MyCardActivity target) {
        // Uses the window's decor view as the root, so each id is searched for in the whole layout
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.mIconIv = Utils.findRequiredViewAsType(source, R.id.activity_my_card_icon_iv, "field 'mIconIv'", SimpleDraweeView.class);
        target.mMsgLl = Utils.findRequiredViewAsType(source, R.id.activity_my_card_msg_ll, "field 'mMsgLl'", LinearLayout.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.activity_my_card_name_tv, "field 'mNameTv'", TextView.class);
        target.mAuthTv = Utils.findRequiredViewAsType(source, R.id.activity_my_card_auth_tv, "field 'mAuthTv'", TextView.class);
        target.mCompanyTv = Utils.findRequiredViewAsType(source, R.id.activity_my_card_company_tv, "field 'mCompanyTv'", TextView.class);
        target.mDescTv = Utils.findRequiredViewAsType(source, R.id.activity_my_card_desc_tv, "field 'mDescTv'", TextView.class);
        target.mPhotoLl = Utils.findRequiredViewAsType(source, R.id.activity_my_card_photo_ll, "field 'mPhotoLl'", LinearLayout.class);
        target.mPhotoNumTv = Utils.findRequiredViewAsType(source, R.id.activity_my_card_photo_num_tv, "field 'mPhotoNumTv'", TextView.class);
        target.mPhotoImgLl = Utils.findRequiredViewAsType(source, R.id.activity_my_card_img_ll, "field 'mPhotoImgLl'", LinearLayout.class);
        // The share icon is both a bound field and a click source, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.activity_my_card_share_iv, "field 'mShareIv' and method 'onClicks'");
        target.mShareIv = Utils.castView(view, R.id.activity_my_card_share_iv, "field 'mShareIv'", ImageView.class);
        // Kept so unbind can remove the listener again.
        shareView = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap runs onClicks
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        target.footLine = Utils.findRequiredViewAsType(source, R.id.line, "field 'footLine'", TextView.class);
        // The back, edit, QR, phone and note views have no field in the activity; only their
        // clicks are bound.
        view = Utils.findRequiredView(source, R.id.activity_my_card_back_iv, "method 'onClicks'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_card_edit_iv, "method 'onClicks'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_card_qr_tv, "method 'onClicks'");
        qrView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_card_phone_tv, "method 'onClicks'");
        phoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_card_note_tv, "method 'onClicks'");
        noteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClicks(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardActivity target = this.target;
        // Stops the bindings from being cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so this binding no longer refers to the activity.
        this.target = null;

        target.mIconIv = null;
        target.mMsgLl = null;
        target.mNameTv = null;
        target.mAuthTv = null;
        target.mCompanyTv = null;
        target.mDescTv = null;
        target.mPhotoLl = null;
        target.mPhotoNumTv = null;
        target.mPhotoImgLl = null;
        target.mShareIv = null;
        target.footLine = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        shareView.setOnClickListener(null);
        shareView = null;

        backView.setOnClickListener(null);
        backView = null;

        editView.setOnClickListener(null);
        editView = null;

        qrView.setOnClickListener(null);
        qrView = null;

        phoneView.setOnClickListener(null);
        phoneView = null;

        noteView.setOnClickListener(null);
        noteView = null;
    }

    /**
     * Click sources saved by the constructor for use in unbind.
     */
    public View shareView;

    public View backView;

    public View editView;

    public View qrView;

    public View phoneView;

    public View noteView;
}
