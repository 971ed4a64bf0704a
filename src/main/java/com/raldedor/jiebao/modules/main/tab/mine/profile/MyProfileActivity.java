/*
 * Shows and edits the signed-in user's profile. onCreate asks the presenter to load the profile
 * for the stored user's mid, and showProfile fills the rows and keeps the returned record in data.
 * A tap on a row either opens a choice dialog (avatar, sex) or starts another screen. The dialog
 * pick comes back through onOptionSelected and the screen's answer through onActivityResult; both
 * change data and send one field to the presenter's updateField. Avatar changes go through
 * CImageManager, an upload-token request and a file upload, and the returned key is the value
 * sent. onUpdateSuccess then merges the saved fields into the stored account and notifies other
 * screens.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.base.BaseDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.RealNameAuthActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.company.MyCompanyActivity;
import com.raldedor.jiebao.modules.main.tab.mine.profile.photo.MyPhotoActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;
import com.raldedor.jiebao.utils.CImageManager;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.DialogBuilder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的信息个人
 */

public class MyProfileActivity extends ZJBaseFragmentActivity implements MyProfileCountract.View,
        DialogBuilder.OnItemOptionListener, CImageManager.OnImageBackListener {
    @BindView(R.id.activity_profile_avatar_iv)
    public SimpleDraweeView mAvatarIv;
    @BindView(R.id.activity_profile_nick_tv)
    public TextView mNickTv;
    @BindView(R.id.activity_profile_email_tv)
    public TextView mEmailTv;
    @BindView(R.id.activity_profile_sex_tv)
    public TextView mSexTv;
    @BindView(R.id.activity_profile_phone_tv)
    public TextView mPhoneTv;
    @BindView(R.id.activity_profile_auth_name_tv)
    public TextView mAuthNameTv;
    @BindView(R.id.activity_profile_name_tv)
    public TextView mNameTv;
    @BindView(R.id.activity_profile_id_num_tv)
    public TextView mIdNumTv;
    @BindView(R.id.activity_profile_organization_tv)
    public TextView mOrganizationTv;
    @BindView(R.id.activity_profile_team_tv)
    public TextView mTeamTv;
    @BindView(R.id.activity_profile_resume_tv)
    public TextView mResumeTv;
    @BindView(R.id.activity_profile_photo_num_tv)
    public TextView mPhtotNumTv;
    @BindView(R.id.activity_profile_xianshang_ll)
    public LinearLayout mAuthNameView;
    @BindView(R.id.activity_profile_personage_ll)
    public LinearLayout mPresonageView;

    public CImageManager imageManager;
    /**
     * Option group ids, passed to dialogBuilder with each options array and handed back as
     * optionGroup in onOptionSelected to tell the two dialogs apart.
     */
    public final int OPTION_UPDATE_AVATAR = 1, OPTION_UPDATE_SEX = 2;
    /**
     * Order matters: onOptionSelected maps positions 0 and 1 of photoOptions to two picker start
     * codes, and position p of sexOptions to the sex value p + 1.
     */
    public final String[] photoOptions = new String[]{"拍照", "从手机相册选择"},
            sexOptions = new String[]{"男", "女"};
    public DialogBuilder dialogBuilder;


    public MyProfileCountract.AbstractPresenter mPresenter;
    /**
     * Starts as an empty record, so clicks made before loading finishes still have an object to
     * pass and edit; showProfile replaces it only with a non-null loaded record.
     */
    public Account.Data data = new Account.Data();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myprofile);
        // Views are bound before the presenter is created and the load is started, because
        // showProfile writes straight into these fields.
        ButterKnife.bind(this);
        mPresenter = new MyProfilePresenter(this);
        mPresenter.loadProfile(AccountManager.getInstance().getUser().mid);

        initDialog();
    }

    /**
     * Besides the choice dialog, this also adds the back button and sets the screen title.
     */
    private void initDialog() {
        addBackButton();
        setTitleTextRes(R.string.my_profile_title);

        dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
        dialogBuilder.setListener(this);
    }

    /**
     * The caller gets RESULT_OK back once any field update succeeds, because onUpdateSuccess calls
     * setResult.
     */
    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, MyProfileActivity.class), requestCode);
    }


    @Override
    public void showProfile(Account.Data data) {
        if (data != null) {
            this.data = data;
            mAvatarIv.setImageURI(data.avatar);
            mNickTv.setText(data.nick_name);
            mEmailTv.setText(data.email == null ? "" : data.email);
            // A sex of 0 leaves the row and its tag untouched; 1 shows 男 and any other nonzero
            // value shows 女.
            if (data.sex != 0) {
                mSexTv.setText(data.sex == 1 ? "男" : "女");
                mSexTv.setTag(data.sex);
            }
            mPhoneTv.setText(data.mobile);

            // Status values other than 1 and 2 leave whatever text the row already had.
            if (data.auth_status == 1) {
                mAuthNameTv.setText("已实名");
            } else if (data.auth_status == 2) {
                mAuthNameTv.setText("未实名");
            }

            mNameTv.setText(data.member_name);

            mIdNumTv.setText(data.id_card);

            mOrganizationTv.setText(data.institutions);

            mTeamTv.setText(data.team_name);
            // introduce keeps the full text for the edit screen, while the row shows at most five
            // characters. A length of 5 or more gets an ellipsis, so "abcdefg" and "abcde" both
            // show as "abcde...", while "abcd" shows as is. An empty self_sign leaves both
            // unchanged.
            if (!TextUtils.isEmpty(data.self_sign)) {
                introduce = data.self_sign;
                if (data.self_sign.length() >= 5) {
                    mResumeTv.setText(data.self_sign.substring(0, 5) + "...");
                } else {
                    mResumeTv.setText(data.self_sign);
                }
            }

            // The photo row shows the number of entries in mien followed by the unit 张.
            mPhtotNumTv.setText(data.mien.size() + "张");
        }
    }

    /**
     * Full self-introduction text. It starts empty and is passed unchanged to the edit screen by
     * the resume row.
     */
    public String introduce = "";

    @Override
    public void onUpdateSuccess(Account.Data data) {
        //构造一个事件通知外部
        setResult(RESULT_OK);
        // Screens registered with LocalBroadcastManager for this action string learn that the
        // profile changed.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent().setAction("com.raldedor.jiebao.user_updata_message"));

        showShortToast("上传成功");
        // Only non-empty strings and a nonzero sex overwrite the stored account, so a response
        // carrying just the changed field leaves the other stored values as they were.
        Account.Data things = AccountManager.getInstance().getUser();
        if (!TextUtils.isEmpty(data.avatar)) {
            things.avatar = data.avatar;
        }
        if (!TextUtils.isEmpty(data.self_sign)) {
            things.self_sign = data.self_sign;
        }
        if (!TextUtils.isEmpty(data.nick_name)) {
            things.nick_name = data.nick_name;
        }
        if (data.sex != 0) {
            things.sex = data.sex;
        }
        if (!TextUtils.isEmpty(data.email)) {
            things.email = data.email;
        }
        AccountManager.getInstance().saveUser(things);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded first so that a pick or crop started through imageManager
        // reaches it; imageManager stays null until the avatar dialog has been used.
        if (imageManager != null) {
            imageManager.onActivityResult(requestCode, resultCode, data);
        }
        // Request codes match the callers: 1 is the nickname, 2 the introduction and 5 the email,
        // all from MyProfileEditActivity.startEdit, and 260 comes from MyCompanyActivity.start.
        // Text cases read EDIT_BACK_STRING only on RESULT_OK, and an empty value is ignored, so
        // nothing is sent.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String nickName = data.getStringExtra("EDIT_BACK_STRING");
                    if (!TextUtils.isEmpty(nickName)) {
                        mNickTv.setText(nickName);
                        this.data.nick_name = nickName;
                        mPresenter.updateField("nick_name", this.data.nick_name);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    String introduce = data.getStringExtra("EDIT_BACK_STRING");
                    if (!TextUtils.isEmpty(introduce)) {
                        // Same five-character preview as showProfile; the full text goes into
                        // introduce and data.
                        if (introduce.length() >= 5) {
                            mResumeTv.setText(introduce.substring(0, 5) + "...");
                        } else {
                            mResumeTv.setText(introduce);
                        }
                        this.introduce = introduce;
                        this.data.self_sign = introduce;
                        mPresenter.updateField("self_sign", this.data.self_sign);
                    }
                }
                break;
            case 3:
            // Codes 3, 4 and 260 reload the whole profile whatever the result code, instead of
            // sending a single field.
            case 4:
                mPresenter.loadProfile(AccountManager.getInstance().getUser().mid);
                break;
            case 5://change邮箱
                if (resultCode == RESULT_OK) {
                    String email = data.getStringExtra("EDIT_BACK_STRING");
                    if (!TextUtils.isEmpty(email)) {
                        mEmailTv.setText(email);
                        this.data.email = email;
                        mPresenter.updateField("email", this.data.email);
                    }
                }
                break;
            case 260:
                mPresenter.loadProfile(AccountManager.getInstance().getUser().mid);
                break;
        }
    }

    @Override
    public void onImageError(String back) {

    }

    @OnClick({R.id.activity_profile_avatar_rl, R.id.activity_profile_nick_rl, R.id.activity_profile_sex_rl, R.id.activity_profile_email_rl, R.id.activity_profile_auth_name_rl, R.id.activity_profile_resume_rl, R.id.activity_profile_photo_rl, R.id.activity_profile_company_rl})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.activity_profile_avatar_rl://修改头像
                dialogBuilder.setStringOptionsArray(OPTION_UPDATE_AVATAR, photoOptions).done().show();
                break;
            case R.id.activity_profile_nick_rl://修改昵称
                // The trimmed current row text is the edit screen's starting value.
                MyProfileEditActivity.startEdit(this, 1, TextUtils.isEmpty(mNickTv.getText().toString().trim()) ? "" : mNickTv.getText().toString().trim());
                break;
            case R.id.activity_profile_sex_rl://修改性别
                dialogBuilder.setStringOptionsArray(OPTION_UPDATE_SEX, sexOptions).done().show();
                break;
            case R.id.activity_profile_email_rl://修改邮箱
                MyProfileEditActivity.startEdit(this, 5, TextUtils.isEmpty(mEmailTv.getText().toString().trim()) ? "" : mEmailTv.getText().toString().trim());
                break;
            case R.id.activity_profile_auth_name_rl:
                RealNameAuthActivity.start(this);
                break;
            case R.id.activity_profile_resume_rl://简历
                MyProfileEditActivity.startEdit(this, 2, introduce);
                break;
            case R.id.activity_profile_photo_rl://我的照片
                // The photo and company screens get the current data record; the company screen's
                // result comes back with code 260.
                MyPhotoActivity.start(this, data);
                break;
            case R.id.activity_profile_company_rl://我的公司
                MyCompanyActivity.start(this, data, 260);
                break;
        }
    }

    @Override
    public void onOptionSelected(int optionGroup, String optionText, int position) {
        switch (optionGroup) {
            case OPTION_UPDATE_AVATAR:

                // The flag is written before the explanation dialog shows. So the dialog appears
                // at most once while the preference keeps that value, even if it is dismissed
                // without confirming.
                if (!SharedPreUtils.getBooleanDefaultFalse(this, "IS_PERMISSION_CAMERA_FILE")) {
                    SharedPreUtils.putObject(this, "IS_PERMISSION_CAMERA_FILE", true);
                    new MessageDialog.Builder(this)
                            .setMessage("修改头像需要获取您的相机和存储权限！")
                            .setTitle("申请权限")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // Builds a picker for a 1:1 crop with 200 by 200 output and
                                    // requestType 1, which onResult checks; the direct path below
                                    // builds the same manager.
                                    imageManager = new CImageManager.Builder()
                                            .setAspectX(1)
                                            .setAspectY(1)
                                            .setOutputX(200)
                                            .setOutputY(200)
                                            .setRequestType(1)
                                            .build(MyProfileActivity.this);
                                    imageManager.setOnImageBackListener(MyProfileActivity.this);

                                    // Position 0 is the first photo option and position 1 the
                                    // second; the else branch repeats the same mapping to start
                                    // codes 16 and 18.
                                    if (position == 0) {
                                        imageManager.start(16);
                                    } else if (position == 1) {
                                        imageManager.start(18);
                                    }
                                }
                            })
                            .show();
                } else {
                    imageManager = new CImageManager.Builder()
                            .setAspectX(1)
                            .setAspectY(1)
                            .setOutputX(200)
                            .setOutputY(200)
                            .setRequestType(1)
                            .build(MyProfileActivity.this);
                    imageManager.setOnImageBackListener(MyProfileActivity.this);

                    if (position == 0) {
                        imageManager.start(16);
                    } else if (position == 1) {
                        imageManager.start(18);
                    }
                }


                break;
            case OPTION_UPDATE_SEX:
                // Position 0 stores sex 1 and position 1 stores 2, the same coding that
                // showProfile reads back; the value goes to the presenter as a string.
                mSexTv.setText(sexOptions[position]);

                this.data.sex = position + 1;

                mPresenter.updateField("sex", String.valueOf(this.data.sex));
                break;
        }
    }

    @Override
    public void onResult(CImageManager.LocalFile file) {
        // Only results from a manager built with requestType 1 are handled. A missing file ends
        // here before any loading dialog opens.
        if (imageManager.requestType == 1) {
            final File imageFile = new File(file.path);
            if (!imageFile.exists()) {
                return;
            }
            showModalLoadingDialog();
            // The local file is shown as the preview at once, before the upload, and is not
            // reverted when the upload fails.
            mAvatarIv.setImageURI("file://" + file.path);
            // There are two asynchronous steps: an upload token for the image type, then the put
            // of the file with that token. The loading dialog is dismissed after the token error
            // or at the end of the upload completion.
            FileUploadHelper.requestUploadToken("image", new FileUploadHelper.UploadTokenCallback() {
                @Override
                public void onSuccess(String token) {
                    FileUploadHelper.backupUploadManager.put(imageFile, null, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info.isOK()) {
                                try {
                                    // The key field of the upload response becomes the avatar
                                    // value sent to updateField.
                                    data.avatar = response.getString("key");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                                mPresenter.updateField("avatar", data.avatar);
                            } else {
                                showShortToastRes(R.string.activity_profile_updata_photo);
                                XLog.e("upload err :" + info.error);
                            }
                            dismissLoadingDialog();
                        }
                    }, null);
                }

                @Override
                public void onError() {
                    dismissLoadingDialog();
                }
            });
        }
    }
}
