/*
 * Binds MyCompanyEditActivity's region row and address field to its fields by id, with no click
 * handling, and clears them in unbind. A missing view, or one of the wrong type, makes binding
 * throw.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.company;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.view.edit.ClearEditText;
import com.raldedor.uistore.ListOneC;

public class MyCompanyEditActivity_ViewBinding implements Unbinder {
    public MyCompanyEditActivity target;

    @UiThread
    public MyCompanyEditActivity_ViewBinding(MyCompanyEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCompanyEditActivity_ViewBinding(MyCompanyEditActivity target, View source) {
        this.target = target;

        target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.activity_my_company_location_tv, "field 'mLocationTv'", ListOneC.class);
        target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.activity_my_company_address_et, "field 'mAddressEt'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCompanyEditActivity target = this.target;
        // A second unbind throws, so the fields are cleared once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLocationTv = null;
        target.mAddressEt = null;
    }
}
