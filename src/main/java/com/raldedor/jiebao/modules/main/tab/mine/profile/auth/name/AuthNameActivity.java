/*
 * Lets the user enter a real name and ID card number, checks both locally, then hands them to the
 * presenter to send. startForResult opens the screen for a result. onCreate inflates the layout,
 * binds the views and creates the presenter. A submit tap runs the checks and calls
 * submitAuthName, and the presenter calls back onAuthSuccess, which returns result code 1 and
 * closes the screen.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.name;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.MyProfileEditActivity;
import com.raldedor.jiebao.utils.ValidateUtil;

public class AuthNameActivity extends ZJBaseFragmentActivity implements AuthNameCountract.View {

    /**
     * The caller receives the outcome in its own onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AuthNameActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public AuthNameCountract.AbstractPresenter mPresenter;

    @BindView(R.id.activity_auth_account_true_name_et)
    public EditText mNameEt;
    @BindView(R.id.activity_auth_account_id_card_et)
    public EditText mIdCardEt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_name);
        // Must follow setContentView, because the binding looks up the edit texts and submit
        // button by id in the inflated layout.
        ButterKnife.bind(this);

        mPresenter = new AuthNamePresenter(this);

        initTitleBar();
    }

    private void initTitleBar() {
        addBackButton();
        setTitleTextRes(R.string.activity_auth_title);
    }

    @Override
    public void onAuthSuccess() {
        // Result code 1 is not Activity.RESULT_OK (-1), so a caller must compare against 1 to
        // detect success.
        setResult(1);
        finish();
    }

    @OnClick({R.id.activity_auth_name_submit_btn})
    public void onClicks(View view) {
        // Trimming makes input of only spaces count as empty for the checks below.
        String realName = mNameEt.getText().toString().trim();
        String idCard = mIdCardEt.getText().toString().trim();

        // The checks run in order: name, ID present, ID format. The first failure shows its toast
        // and stops, so only one message appears per tap.
        if (!MyProfileEditActivity.isContentNotEmpty(realName)) {
            showLongToastRes(R.string.activity_auth_name_name_hint);
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            showLongToastRes(R.string.activity_auth_name_no_idcard_hint);
            return;
        }

        if (!ValidateUtil.isIdCardValid(idCard)) {
            showLongToastRes(R.string.activity_auth_name_idcard_hint);
            return;
        }

        mPresenter.submitAuthName(realName, idCard);
    }

}
