/*
 * Asks the user for photos of the front and back of their ID card and submits their paths through
 * the presenter. The user's name arrives under "AUTH_USER_NAME" and is shown in the title prompt.
 * Tapping either image shows a dialog leading to the app's settings page when picture permission
 * is missing. Submit requires both paths to be non-empty, and success closes the screen with
 * RESULT_OK. buildMultipartBody is a standalone helper that turns a parameter list into a
 * multipart form body.
 */
package com.raldedor.jiebao.modules.main.tab.mine.profile.auth.picture;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.upload.welvarex.network.LFApiParameter;
import com.raldedor.jiebao.modules.auth.upload.welvarex.network.LFApiParameterList;
import com.raldedor.jiebao.utils.UIUtils;
import com.raldedor.jiebao.utils.ValidateUtil;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthPictureActivity extends ZJBaseFragmentActivity implements AuthPictureCountract.View {


    /**
     * The extra key must match the one read in onInitData and written in onSaveInstanceData.
     */
    public static void startWithUserName(Activity activity, int reqCode, String uName) {
        Intent intent = new Intent(activity, AuthPictureActivity.class);
        intent.putExtra("AUTH_USER_NAME", uName);
        activity.startActivityForResult(intent, reqCode);
    }

    @BindView(R.id.activity_auth_name_tv)
    public TextView mTitleNameTv;

    public static final int REQUEST_CODE_FRONT = 100;
    public static final int REQUEST_CODE_BACK = 101;
    @BindView(R.id.activity_auth_front_iv)
    public ImageView mAuthFrontIv;
    @BindView(R.id.activity_auth_front_tv)
    public TextView mAuthFrontTv;
    @BindView(R.id.activity_auth_back_iv)
    public ImageView mAuthBackIv;
    @BindView(R.id.activity_auth_back_tv)
    public TextView mAuthBackTv;

    public AuthPictureCountract.AbstractPresenter mPresenter;

    /**
     * validateAndSubmit checks frontImagePath and backImagePath; initTitleBar reads name.
     */
    public String name, frontImagePath, backImagePath;
    public byte[] frontImageData, backImageData;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);

        // initTitleBar uses name, so it must be set before the title bar is built or the prompt
        // stays at its layout default.
        name = savedInstanceState.getString("AUTH_USER_NAME");
    }

    @Override
    public void onSaveInstanceData(Bundle savedInstanceState) {
        super.onSaveInstanceData(savedInstanceState);

        // Saving name under the same key lets the prompt be rebuilt after the activity is
        // recreated.
        savedInstanceState.putString("AUTH_USER_NAME", name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth_picture);
        // Must follow setContentView, because the binding finds every view by id in this layout.
        ButterKnife.bind(this);

        mPresenter = new AuthPicturePresenter(this);

        initTitleBar();
    }

    private void initTitleBar() {
        addBackButton();
        setTitleTextRes(R.string.activity_auth_picture);

        // If name is null or empty, the prompt text is left as the layout defines it.
        if (!TextUtils.isEmpty(name)) {
            // The name is embedded in HTML markup, so Html.fromHtml renders it in the given font
            // colour within the prompt.
            mTitleNameTv.setText(Html.fromHtml("请上传<font color='#3574E0'>" + name + "</font>的有效身份证"));
        }
    }

    /**
     * Returns null when params is null. Otherwise each parameter with a non-null value becomes one
     * part: a String or Integer becomes a UTF-8 text field, and a byte[] becomes an octet-stream
     * file part; any other type is skipped. For example, ("side","front"), ("count",2) and ("img",
     * bytes) produce the text fields "front" and "2" and one file part named img.
     */
    public static MultipartBody buildMultipartBody(LFApiParameterList params) {
        MultipartBody body = null;
        if (params != null) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            for (LFApiParameter param : params) {
                if (param.value != null) {
                    if (param.value instanceof String) {
                        // Writing the Content-Disposition header directly produces a form field
                        // with no filename.
                        builder.addPart(Headers.of(
                                "Content-Disposition","form-data; name=\"" + param.name + "\""),
                                RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"), (String) param.value));
                    } else if (param.value instanceof Integer) {
                        builder.addPart(Headers.of(
                                "Content-Disposition","form-data; name=\"" + param.name + "\""),
                                RequestBody.create(MediaType.parse("text/plain; charset=UTF-8"),
                                                String.valueOf(param.value)));
                    } else if (param.value instanceof byte[]) {

                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) param.value);
                        // The parameter name is used as both the field name and the filename, so
                        // the server receives it as a file upload.
                        builder.addFormDataPart(param.name, param.name, requestBody);
                    }

                }
            }
            // Without FORM, OkHttp's builder defaults to multipart/mixed rather than
            // multipart/form-data.
            builder.setType(MultipartBody.FORM);
            body = builder.build();
        }
        return body;
    }


    @OnClick({R.id.activity_auth_front_iv, R.id.activity_auth_back_iv, R.id.activity_auth_submit_btn})
    public void onClicks(View view) {
        // Both image views take the same path, so a tap on either side shows the same permission
        // dialog.
        switch (view.getId()) {
            case R.id.activity_auth_front_iv:
            case R.id.activity_auth_back_iv:
                showSettingsDialog();
                break;
            case R.id.activity_auth_submit_btn:
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        // The front image is checked first; if both paths are missing, only the front toast is
        // shown.
        if (TextUtils.isEmpty(frontImagePath)) {
            showLongToastRes(R.string.activity_auth_picture_front);
        } else if (TextUtils.isEmpty(backImagePath)) {
            showLongToastRes(R.string.activity_auth_picture_back);
        } else {
            mPresenter.submitAuthPicture(frontImagePath, backImagePath);
        }
    }


    public void showSettingsDialog() {
        // The dialog appears only when permission is missing; otherwise the tap does nothing
        // further here.
        if (!ValidateUtil.hasPicturePermission()) {
            showConfirmDialogRes(R.string.auth_picture_dialog_title,
                    R.string.auth_picture_dialog_content,
                    R.string.auth_picture_dialog_open, R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Open this app's details page in the system settings
                            Intent intent = new Intent();
                            // The settings screen is launched in its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // GINGERBREAD is API 9 and FROYO is API 8, so between them the two
                            // branches cover every API level. API 9 and above use the package: URI
                            // form of the details action.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO){
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
                                intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                            // The dialog is dismissed before the settings screen is opened.
                            UIUtils.dismissDialog();
                            startActivity(intent);
                        }
                    }, null);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAuthSuccess() {
        // Unlike the name screen, which returns 1, this screen reports success with the standard
        // RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
