/*
 * Lets the user write a journal entry for a date and submit it. start() opens the screen for a
 * result and passes the date in the intent. onCreate binds the views, creates a
 * JournalWritePresenter and disables submit until the text watcher sees non-blank input. A submit
 * click hands the text and date to the presenter, and its success callback onSubmitSuccess shows a
 * toast, sets RESULT_SUBMITTED and closes. The hardware back key and the navigation back button
 * both go through confirmExit, which asks before throwing away typed text.
 */
package com.raldedor.jiebao.modules.journal.write;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.utils.time.TimeUtils;

public class JournalWriteActivity extends ZJBaseFragmentActivity implements JournalWriteContract.View {
    public JournalWriteContract.AbstractPresenter mPresenter;

    public static final String EXTRA_JOURNAL_DATE = "extra_journal_date";

    /**
     * Result code set only by onSubmitSuccess, so the caller of start() can tell a submitted entry
     * from a plain exit.
     */
    public static final int RESULT_SUBMITTED = 0x101;

    /**
     * The date may be null or empty, in which case onSubmit falls back to today's date.
     */
    public static void start(Activity context, String date, int requestCode) {
        Intent intent = new Intent(context, JournalWriteActivity.class);
        intent.putExtra(JournalWriteActivity.EXTRA_JOURNAL_DATE, date);
        context.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.etInput)
    public EditText etInput;

    @BindView(R.id.tvTips)
    public TextView tvTips;

    @BindView(R.id.btnSubmit)
    public Button btnSubmit;

    public String journalDate;

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Reads the same key that start() puts in the intent and onSaveInstanceData writes, so the
        // date is null when none was passed.
        journalDate = bundle.getString(EXTRA_JOURNAL_DATE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back event is consumed, but only ACTION_DOWN calls confirmExit, so one press opens
        // the dialog once instead of again on key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                confirmExit();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putString(EXTRA_JOURNAL_DATE, journalDate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_journal);
        ButterKnife.bind(this);
        setTitleTextRes(R.string.activity_journal_main_title);
        addBackButton();

        mPresenter = new JournalWritePresenter(this);
        // Disabled at first because the field starts empty; afterTextChanged turns it on for
        // non-blank text.
        btnSubmit.setEnabled(false);
        etInput.addTextChangedListener(mTextWatcher);
    }

    public TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int length = s.length();
            tvTips.setText(String.format(getResources().getString(R.string.activity_journal_main_input_tips), length));
            // Above 500 characters only a warning toast is shown, and the button keeps the state
            // it already had.
            if (s.length() > 500) {
                showLongToastRes(R.string.activity_journal_main_input_too_lang_warning);
            } else {
                // Text made only of spaces counts as blank: three spaces give length 3 but keep
                // the button disabled.
                if (TextUtils.isEmpty(s.toString().replace(" ", ""))) {
                    btnSubmit.setEnabled(false);
                } else {
                    if (length > 0) {
                        btnSubmit.setEnabled(true);
                    } else {
                        btnSubmit.setEnabled(false);
                    }
                }
            }
        }
    };

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        // With no date passed in, the entry is dated from the current clock, formatted as
        // yyyy-MM-dd.
        if (TextUtils.isEmpty(journalDate)) {
            mPresenter.submitJournal(etInput.getText().toString(), TimeUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"));
        } else {
            mPresenter.submitJournal(etInput.getText().toString(), this.journalDate);
        }
    }

    private void confirmExit() {
        // Empty text leaves at once; otherwise a dialog asks first, and only its confirm button
        // exits while cancel just dismisses it.
        if (TextUtils.isEmpty(etInput.getText())) {
            exitPage();
            return;
        }

        showConfirmDialogRes(R.string.journal_write_dialog_title, R.string.journal_write_dialog_tips, R.string.confirm, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitPage();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    @Override
    public void onBackClicked(View v) {
        // 确认退出
        confirmExit();
    }

    @Override
    public void onSubmitSuccess() {
        showShortToastRes(R.string.journal_write_submit_success);
        // Set before exitPage so the caller receives RESULT_SUBMITTED when this screen finishes.
        setResult(RESULT_SUBMITTED);
        exitPage();
    }
}
