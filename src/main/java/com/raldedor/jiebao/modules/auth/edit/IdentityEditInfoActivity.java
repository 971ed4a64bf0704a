/*
 * Screen where the user enters a name and an ID number for real-name verification. Both inputs
 * share one watcher that enables the submit button only while both fields are non-empty. Submit
 * checks the ID format locally, then hands the values to the presenter. The presenter's success
 * callback, goToUpload, opens the upload screen with the same values and leaves this one.
 */
package com.raldedor.jiebao.modules.auth.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.upload.UploadIdentityActivity;
import com.raldedor.jiebao.utils.ValidateUtil;
import com.raldedor.uistore.ListOneH;

public class IdentityEditInfoActivity extends ZJBaseFragmentActivity implements IdentityInfoContract.View {
    public static void start(Context context) {
        context.startActivity(new Intent(context, IdentityEditInfoActivity.class));
    }

    @BindView(R.id.lohInputName)
    public ListOneH lohInputName;
    @BindView(R.id.lohInputID)
    public ListOneH lohInputID;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;

    public IdentityInfoContract.AbstractPresenter mPresenter;

    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(lohInputID.getInputText())
                    || TextUtils.isEmpty(lohInputName.getInputText())) {
                btnSubmit.setEnabled(false);
            } else {
                btnSubmit.setEnabled(true);
            }
        }
    };

    @Override
    public void goToUpload() {
        UploadIdentityActivity.launch(this, lohInputName.getInputText(), lohInputID.getInputText());
        exitPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_edit_info);
        // Binding must run after setContentView so the annotated fields find their views, and
        // before the listener setup below uses them.
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_real_name_auth_title);
        lohInputID.getRightInputView().addTextChangedListener(mTextWatcher);
        lohInputName.getRightInputView().addTextChangedListener(mTextWatcher);
        // Caps the ID field at 18 characters, so typing beyond that is rejected.
        lohInputID.getRightInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mPresenter = new IdentityInfoPresenter(this);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        // Invalid IDs show a tip toast and never reach the network. The name gets no format check
        // beyond the non-empty rule enforced through the button state.
        if (!ValidateUtil.isIdCardValid(lohInputID.getInputText())) {
            showLongToastRes(R.string.activity_real_name_edit_info_id_tips);
            return;
        }
        mPresenter.submit(lohInputName.getInputText(), lohInputID.getInputText());
    }
}
