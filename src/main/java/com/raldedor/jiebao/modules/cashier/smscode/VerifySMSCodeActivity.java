/*
 * Shows an SMS-code check over a transparent window for the logged-in account's phone and returns
 * RESULT_VERIFIED to the caller on success. onCreate binds the views, creates the presenter and
 * starts the countdown. The timer's send callback asks the presenter to send a code to the stored
 * phone. The presenter reports back through onSendCodeResult, which restarts or ends the
 * countdown, and through onVerifyResult, which closes the screen with the result or shows an error
 * toast.
 */
package com.raldedor.jiebao.modules.cashier.smscode;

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

import com.elrinex.utils.input.SoftInputUtils;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.CountTimer;

public class VerifySMSCodeActivity extends ZJBaseFragmentActivity implements VerifySMSCodeContract.View{
    @BindView(R.id.tvVerifyCode)
    public TextView tvVerifyCode;
    @BindView(R.id.btnSubmit)
    public Button btnSubmit;
    @BindView(R.id.etInput)
    public EditText etInput;

    public CountTimer countTimer;
    public VerifySMSCodePresenter mPresenter;
    public String phone;

    /**
     * This is set as the result only after a successful check, so callers can tell a verified
     * close from a dismissed one.
     */
    public static int RESULT_VERIFIED=257;

    /**
     * The screen is started for a result, so the caller receives RESULT_VERIFIED under the
     * requestCode it passes here.
     */
    public static void start(Activity activity,int requestCode){
        Intent intent=new Intent(activity,VerifySMSCodeActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.activity_verify_sms_code);
        ButterKnife.bind(this);
        hideNavigationBar();

        // The phone is read once at creation, and both resending and checking use this value.
        phone= AccountManager.getInstance().getPhone();
        mPresenter=new VerifySMSCodePresenter(this);

        countTimer=new CountTimer(this, tvVerifyCode, new CountTimer.CountTimerSendCodeCallback() {
            @Override
            public void onSendCode() {
                mPresenter.sendCode(phone);
            }
        });
        countTimer.setFormatType(1);

        // Submit starts disabled because the input is empty; the watcher below enables it only
        // while at least one character is typed.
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
                if (s.length()>0){
                    btnSubmit.setEnabled(true);
                }else{
                    btnSubmit.setEnabled(false);
                }
            }
        });

        countTimer.startTimerSilently();

        // Posting to the field defers showing the keyboard until the field's queued work runs
        // after layout.
        etInput.post(new Runnable() {
            @Override
            public void run() {
                SoftInputUtils.showSoftInputDelayed(VerifySMSCodeActivity.this,etInput);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps its ticks from touching this screen's views after
        // destruction.
        if (countTimer!=null){
            countTimer.onDestroy();
        }
    }

    @Override
    public void onSendCodeResult(boolean isSuccess) {
        // A failed send ends the countdown through finishTimer instead of leaving it running.
        if (isSuccess){
            countTimer.startTimerSilently();
        }else{
            countTimer.finishTimer();
        }
    }

    @Override
    public void onVerifyResult(boolean isSuccess) {
        if (isSuccess){
            setResult(RESULT_VERIFIED);
            exitPage();
        }else{
            showShortToastRes(R.string.verification_phone_submit_error);
        }
    }

    @Override
    public int getBackgroundColorRes() {
        return android.R.color.transparent;
    }

    @OnClick(R.id.btnSubmit)
    public void onClickSubmit(){
        // The typed text is sent as is, without trimming.
        mPresenter.verifyCode(phone,etInput.getText().toString());
    }

    @OnClick(R.id.ivClose)
    public void onClose(){
        exitPage();
    }
}
