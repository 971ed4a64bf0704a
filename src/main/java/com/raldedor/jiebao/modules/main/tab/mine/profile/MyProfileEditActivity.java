/*
 * A single-field editor opened for result to change a nickname, a personal resume or an email.
 * startEdit puts the edit type and the current text into the intent, and passes the edit type
 * again as the request code so the caller can tell which field came back. initEditView fills the
 * field, picks the title, hint and helper views for that type, and attaches a watcher that caps
 * input at 60 characters. The right title-bar button checks the text and returns it trimmed under
 * KEY_EDIT_BACK_STRING with RESULT_OK. editType, set once in initEditView, is read again when the
 * button is clicked.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.view.edit.ClearEditText;

public class MyProfileEditActivity extends ZJBaseFragmentActivity {

    /**
     * Intent extra keys: the type and the current content come in, and the edited text goes back
     * under the back-string key.
     */
    public static final String KEY_EDIT_TYPE = "EDIT_TYPE";
    public static final String KEY_EDIT_CONTENT = "EDIT_CONTENT";
    public static final String KEY_EDIT_BACK_STRING = "EDIT_BACK_STRING";

    public static final int TYPE_NICK_NAME = 1;
    public static final int TYPE_RESUME = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_EMAIL = 5;

    @BindView(R.id.activity_myprofile_edit_et)
    public ClearEditText mEditEt;
    @BindView(R.id.activity_myprofile_edit_nike_tv)
    public TextView mNikeTv;
    @BindView(R.id.activity_myprofile_edit_individual_tv)
    public TextView mResumeTv;

    /**
     * Stays 0 when the intent has no type extra, and then no title, hint or right button is set
     * up.
     */
    public int editType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myprofile_edit);
        ButterKnife.bind(this);

        initEditView();
    }

    private void initEditView() {
        addBackButton();

        if (getIntent().hasExtra(KEY_EDIT_TYPE)) {
            editType = getIntent().getIntExtra(KEY_EDIT_TYPE, 0);
            if (getIntent().hasExtra(KEY_EDIT_CONTENT)
                    && isContentNotEmpty(getIntent().getStringExtra(KEY_EDIT_CONTENT))) {
                mEditEt.setText(getIntent().getStringExtra(KEY_EDIT_CONTENT));
                // Puts the cursor after the prefilled text, so "Tom" leaves it at index 3.
                mEditEt.setSelection(getIntent().getStringExtra(KEY_EDIT_CONTENT).length());
            }

            // Any type outside the five constants skips every branch, leaving the screen without a
            // title or a save button.
            switch (editType) {
                case TYPE_NICK_NAME:
                    setTitleText("修改昵称");
                    mEditEt.setVisibility(View.VISIBLE);
                    mEditEt.setHint("设置您的昵称");
                    mNikeTv.setVisibility(View.VISIBLE);
                    setupRightButtonListener();
                    break;
                case TYPE_RESUME:
                    setTitleText("个人简介");
                    mEditEt.setVisibility(View.VISIBLE);
                    mEditEt.setHint("请输入个人简介");
                    mResumeTv.setVisibility(View.VISIBLE);
                    // Read after the prefill, so a 12-character resume shows 48 remaining.
                    mResumeTv.setText(String.valueOf(60 - mEditEt.getText().length()));
                    setupRightButtonListener();
                    break;
                case TYPE_THREE:
                    break;
                case TYPE_FOUR:
                    break;
                case TYPE_EMAIL:
                    setTitleText("修改邮箱");
                    mEditEt.setVisibility(View.VISIBLE);
                    mEditEt.setHint("设置您的邮箱");
                    setupRightButtonListener();
                    break;
            }
        }

        // Attached after the prefill, so filling the field from the intent raises no toast. The
        // watcher is added for every edit type, not only the resume.
        mEditEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The removal re-enters this callback. A paste that reaches 65 characters
                // therefore loses one character per nested call until it is down to 60, with a
                // toast on each call.
                if (editable.length() > 60) {
                    showShortToastRes(R.string.my_profile_edit_input_max_num_hint);
                    editable.replace(editable.length() - 1, editable.length(), "");
                }
                // Updates the counter for every type, even when mResumeTv stays hidden.
                mResumeTv.setText(String.valueOf(60 - Integer.valueOf(editable.length())));
            }
        });

    }

    /**
     * Whitespace-only text such as "  " passes this check, so callers that must reject it trim
     * first.
     */
    public static boolean isContentNotEmpty(String content) {
        return content != null && content.length() > 0;
    }

    public static int getEditType(MyProfileEditActivity activity) {
        return activity.editType;
    }

    public static void startEdit(Activity activity, int editType, String content) {
        activity.startActivityForResult(new Intent(activity, MyProfileEditActivity.class)
                        .putExtra(KEY_EDIT_TYPE, editType)
                        .putExtra(KEY_EDIT_CONTENT, content),
                editType);
    }


    private void setupRightButtonListener() {

        addRightTextButton(R.string.my_profile_edit_right_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 10-character nickname limit counts untrimmed text, so surrounding spaces
                // count against it. It runs before the empty check.
                if (getEditType(MyProfileEditActivity.this) == TYPE_NICK_NAME &&
                        mEditEt.getText().toString().length() > 10) {
                    showShortToastRes(R.string.my_profile_edit_nike_hint);
                    return;
                }
                // Trimming rejects whitespace-only input and returns "  Tom " as "Tom".
                if (isContentNotEmpty(mEditEt.getText().toString().trim())) {
                    setResult(RESULT_OK, new Intent().putExtra(KEY_EDIT_BACK_STRING, mEditEt.getText().toString().trim()));
                    finish();
                } else {
                    showShortToastRes(R.string.my_profile_edit_hint);
                }
            }
        });
    }
}
