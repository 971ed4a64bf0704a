/*
 * Asks the user to enter the code sent to a given phone number and checks it, returning a result
 * to the caller on success. onCreate binds the views, creates the presenter and a countdown timer
 * whose send-code callback asks the presenter to send a code, and then starts the timer. The
 * presenter answers through onSendCodeResult, which restarts or finishes the timer, and through
 * onVerifyCodeResult, which closes the page or shows an error. The phone number is read in
 * onInitData and written back in onSaveInstanceData under the same key.
 */
package com.raldedor.jiebao.modules.bindcard.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.CountTimer;

/**
 * 验证手机号码输入页
 */
public class VerificationPhoneActivity extends ZJBaseFragmentActivity implements VerificationPhoneContract.View {

	@BindView(R.id.tvVerifyCode) public TextView tvVerifyCode;
	@BindView(R.id.tvContent) public TextView tvContent;
	@BindView(R.id.btnSubmit) public Button btnSubmit;
	@BindView(R.id.etInput) public EditText etInput;

	public CountTimer countTimer;
	public VerificationPhonePresenter mPresenter;

	public static String EXTRA_VERIFY_PHONE = "extra_verify_phone";
	public static int RESULT_CODE = 257;

	public String phone;

	public static void start(Activity activity, String phone, int requestCode) {
		Intent intent = new Intent(activity, VerificationPhoneActivity.class);
		intent.putExtra(EXTRA_VERIFY_PHONE, phone);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void onInitData(Bundle bundle) {
		super.onInitData(bundle);
		phone = bundle.getString(EXTRA_VERIFY_PHONE);
	}

	@Override
	public void onSaveInstanceData(Bundle outState) {
		super.onSaveInstanceData(outState);
		outState.putString(EXTRA_VERIFY_PHONE, phone);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verification_phone);
		// Must follow setContentView so the annotated views can be found, and must precede every
		// use of tvContent, btnSubmit and etInput below it.
		ButterKnife.bind(this);
		addBackButton();
		mPresenter = new VerificationPhonePresenter(this);
		countTimer = new CountTimer(this, tvVerifyCode, new CountTimer.CountTimerSendCodeCallback() {
			@Override
			public void onSendCode() {
				mPresenter.sendCode(phone);
			}
		});
		countTimer.setFormatType(1);
		tvContent.setText(String.format(getResources().getString(R.string.verification_phone_number_format), phone));
		// Submit starts disabled and is enabled only while the input holds at least one character.
		btnSubmit.setEnabled(false);
		etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					btnSubmit.setEnabled(true);
				} else {
					btnSubmit.setEnabled(false);
				}
			}
		});
		countTimer.startTimerSilently();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countTimer != null) {
			countTimer.onDestroy();
		}
	}

	@OnClick(R.id.btnSubmit)
	public void onClickSubmit() {
		// The entered text is sent exactly as typed, without trimming.
		mPresenter.verifyCode(phone, etInput.getText().toString());
	}

	@Override
	public void onSendCodeResult(boolean success) {
		if (success) {
			countTimer.startTimerSilently();
		} else {
			countTimer.finishTimer();
		}
	}

	@Override
	public void onVerifyCodeResult(boolean success) {
		if (success) {
			showShortToastRes(R.string.verification_phone_submit_success);
			// Returns result code 257 with no data intent, so the caller learns only that
			// verification passed.
			setResult(RESULT_CODE);
			exitPage();
		} else {
			showLongToastRes(R.string.verification_phone_submit_error);
		}
	}
}
