/*
 * Lets the user name a chosen image and turn it into a poster. The file path arrives as an intent
 * extra, is read in onInitData, is written back in onSaveInstanceData and is previewed once the
 * layout is bound. Tapping the right title button validates the name, then asks FileUploadHelper
 * for an upload token and uploads the file with backupUploadManager. It reads the returned url and
 * passes the name and url to the presenter. The presenter answers through onCreateSuccess or
 * onCreateFailed, which close the modal loading dialog opened before the upload; on success the
 * page also sets RESULT_CODE and exits.
 */
package com.raldedor.jiebao.modules.poster.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

import org.json.JSONObject;

public class PosterCreateActivity extends ZJBaseFragmentActivity implements PosterCreateContract.View {
    public static final String EXTRA_PATH = "extra_path";
    /**
     * Result code set when a poster has been created, so the launching activity can tell success
     * from a plain back press.
     */
    public static final int RESULT_CODE = 0x1001;
    @BindView(R.id.act_poster_upload_icon)
    public SimpleDraweeView uploadImage;
    @BindView(R.id.act_poster_upload_input_et)
    public EditText etName;
    public PosterCreateContract.AbstractPresenter mPresenter;
    public String mPath;

    /**
     * Starts the page for a result; code is the request code the caller receives back in
     * onActivityResult.
     */
    public static void launch(Activity activity, String path, int code) {
        Intent intent = new Intent(activity, PosterCreateActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void onCreateFailed() {
        dismissLoadingDialog();
    }

    @Override
    public void onCreateSuccess() {
        showShortToast("上传成功");
        setResult(RESULT_CODE);
        dismissLoadingDialog();
        exitPage();
    }

    @Override
    public void onSaveInstanceData(Bundle outData) {
        super.onSaveInstanceData(outData);
        outData.putString(EXTRA_PATH, mPath);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_create);
        ButterKnife.bind(this);
        setTitleTextRes(R.string.poster_main_title);
        addBackButton();
        addRightTextButton(R.string.save);
        mPresenter = new PosterCreatePresenter(this);
        uploadImage.setImageURI("file://" + mPath);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        // Three checks, each ending with a toast and no upload: empty text, text that becomes
        // empty once spaces or once newlines are removed, and more than 6 characters, so a
        // 7-character name gets the too-long tip.
        if (TextUtils.isEmpty(etName.getText())) {
            showLongToastRes(R.string.activity_poster_create_null_name_tip);
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString().replace(" ", "")) ||
            TextUtils.isEmpty(etName.getText().toString().replace("\n", ""))) {
            showLongToastRes(R.string.activity_poster_create_null_name_tip);
            return;
        }
        if (etName.getText().length() > 6) {
            showLongToastRes(R.string.activity_poster_create_name_too_long_tip);
            return;
        }
        // The dialog stays up across both asynchronous steps until a failure branch below or a
        // presenter callback dismisses it.
        showModalLoadingDialog();
        FileUploadHelper.requestUploadToken("image", new FileUploadHelper.UploadTokenCallback() {
            @Override
            public void onError() {
                showLongToast("图片上传失败");
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String upToken) {
                // Uploads the file at mPath with the freshly issued token; the completion handler
                // decides between creating the poster and reporting failure.
                FileUploadHelper.backupUploadManager.put(mPath, "", upToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        if (responseInfo.isOK()) {
                            try {
                                String url = jsonObject.getString("url");
                                mPresenter.createPoster(etName.getText().toString(), url);
                                // Returning here leaves the dialog open, because onCreateSuccess
                                // or onCreateFailed will close it.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                showLongToast("创建海报失败");
                            }
                        } else {
                            showLongToast("图片上传失败");
                        }
                        // Reached on an upload error or a missing url in the response; no
                        // presenter callback follows, so the dialog is closed here.
                        dismissLoadingDialog();
                    }
                }, null);
            }
        });
    }

    @Override
    public void onInitData(Bundle preData) {
        super.onInitData(preData);
        mPath = preData.getString(EXTRA_PATH);
    }
}
