/*
 * Screen for setting a first login password: the user types a password, an eye checkbox toggles
 * masking, and the submit button validates it locally before the presenter sends it to the server.
 * On success the presenter calls back onPwdSet. That marks the cached account as having a password
 * and closes the screen.
 */
package com.raldedor.jiebao.modules.seting.setpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.MyProfileEditActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class SetPwdActivity extends ZJBaseFragmentActivity implements SetPwdContract.View ,
		CompoundButton.OnCheckedChangeListener{
	/**
	 * Filled by ButterKnife.bind in onCreate, so it is null before binding and after unbinding.
	 */
	@BindView(R.id.activity_set_pwd_et)
	public ClearEditText mPwdEt;
	public SetPwdContract.AbstractPresenter mPresenter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pwd);
		// Binding must run after setContentView so the views exist, and before the checkbox
		// listener or a click can touch mPwdEt.
		ButterKnife.bind(this);
		mPresenter = new SetPwdPresenter(this);
		setUpViews();
	}
	private void setUpViews() {
		addBackButton();
		setTitleTextRes(R.string.activity_set_pwd_title);
		CheckBox checkBox = (CheckBox) findViewById(R.id.activity_set_pwd_eye_cb);
		checkBox.setOnCheckedChangeListener(this);
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, SetPwdActivity.class);
		context.startActivity(intent);
	}
	@Override
	public void onPwdSet() {
		Account.Data data = AccountManager.getInstance().getUser();
		// Setting has_password to 1 and saving the user keeps the cached account in step with the
		// server before the screen finishes.
		data.has_password = 1;
		AccountManager.getInstance().saveUser(data);
		finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
		// Checked shows the text as a visible password and unchecked masks it. Both keep
		// TYPE_CLASS_TEXT.
		if (b) {
			mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// 保证光标在最后
		Editable etable = mPwdEt.getText();
		mPwdEt.setSelection(etable.toString().length());
	}

	@OnClick({R.id.activity_set_first_pwd_btn})
	public void onClicks(View view) {
		switch (view.getId()){
			case R.id.activity_set_first_pwd_btn:
				// The checks run in order, and the first failure shows its toast and stops: empty,
				// then any space, then fewer than six characters. So "abc12" fails on length,
				// while "abc123" is sent with type "1".
				String pwd = mPwdEt.getText().toString();
				if (!MyProfileEditActivity.isContentNotEmpty(pwd)) {
					showShortToastRes(R.string.activity_set_pwd_no_pwd);
					return;
				}
				if (pwd.contains(" ")) {
					showShortToastRes(R.string.register_submit_pwd_contains_space);
					return;
				}
				if (pwd.length() < 6) {
					showShortToastRes(R.string.activity_set_pwd_set_pwd_lenth);
					return;
				}
				mPresenter.submitPwd(pwd,"1");
				break;
		}
	}
}
