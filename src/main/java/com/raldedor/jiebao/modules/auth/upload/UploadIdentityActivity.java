/*
 * Runs the ID-card step of real-name verification: the user scans the front and back of a card,
 * each scan is checked, its image is uploaded to Qiniu storage, and the two returned storage keys
 * plus the expected card number are submitted through the presenter. Tapping ivPositive or ivBack
 * sets scanSide and starts the scanner. onActivityResult then reads scanSide to send the cached
 * IDCard either to the front check, where name and number must match, or to the back check, which
 * tests the validity end date. After submit, the presenter records the auth, then reloads the
 * user, which is saved before the page exits.
 */
package com.raldedor.jiebao.modules.auth.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvarex.idcard.IDCardActivity;
import com.welvarex.idcard.IDCardRecognizer;
import com.welvarex.ocr.idcard.IDCard;
import com.welvarex.utils.LFIntentTransportData;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.framework.FileUploadHelper;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.auth.upload.welvarex.LFCardResultPresenter;
import com.raldedor.jiebao.modules.auth.upload.welvarex.data.IDCardViewData;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.utils.UIUtils;
import com.raldedor.jiebao.utils.ValidateUtil;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.utils.time.TimeUtils;

import org.json.JSONObject;

/**
 * 上传身份证
 */
public class UploadIdentityActivity extends ZJBaseFragmentActivity
        implements UploadIdentityContract.View {
    /**
     * Extra and bundle keys shared by launch, onInitData and onSaveInstanceData for the expected
     * name and card number.
     */
    public static final String EXTRA_IDENTITY_NAME = "extra_identity_name";
    public static final String EXTRA_IDENTITY_CARD_NO = "extra_identity_card_no";

    /**
     * Key under which the scanner leaves its IDCard result in LFIntentTransportData, read back by
     * takeScanResult.
     */
    final public static String SCANRESULTS_KEY = "com.welvarex.card.scanResult";
    // 显示扫描图片,值为boolean
    final public static String SHOWCARDIMAGE_KEY = "com.welvarex.card.image";

    //二代身份证业务跳转请求码
    public final static int REQUEST_CODE_SCAN = 1;

    //身份证业务返回码说明
    public final static int RESULT_SCAN_OK = 1;

    public final static int RESULT_SCAN_FAILED = 2;
    public int scanState = 0;//本次跳转扫描的状态

    /**
     * Set just before the scanner starts, and saved in the bundle, so the result can be routed to
     * the right side if the activity is recreated meanwhile.
     */
    public int scanSide = 0;//本此扫描的正反面 反面为2 正面为1

    /**
     * Created in onCreate; its request results come back through onAuthUploaded and
     * onUserInfoLoaded.
     */
    public UploadIdentityContract.AbstractPresenter mPresenter;

    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.sdPositive)
    public SimpleDraweeView sdPositive;
    @BindView(R.id.sdBack)
    public SimpleDraweeView sdBack;
    @BindView(R.id.ivPositive)
    public ImageView ivPositive;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.btnSubmit)
    public Button mSubmit;

    /**
     * The expected holder name and card number from launch; the front scan must match both.
     */
    public String mName;
    public String idCardNo;
    /**
     * Storage keys returned by the upload for each side, set only after an OK upload; submit needs
     * both.
     */
    public String positiveImageKey;
    public String backImageKey;


    /**
     * 获取临时的缓存的扫描结果
     */
    private Object takeScanResult(String key) {
        // get is read before remove is called on the same key, so the returned object is what get gave
        // before remove ran.
        Object object = LFIntentTransportData.getInstance().get(key);
        // Clearing the entry means each scan's data is consumed once, so a later scan does not
        // reuse it.
        LFIntentTransportData.getInstance().remove(key);
        return object;
    }

    /**
     * 更新提交状态
     */
    private void updateSubmitEnabled() {
        // The button turns on only once both sides have uploaded; with only the front key set, it
        // stays disabled.
        if (TextUtils.isEmpty(positiveImageKey) || TextUtils.isEmpty(backImageKey)) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Restores the values written by launch() or onSaveInstanceData(). The image keys are
        // not saved, so they start over after recreation.
        mName = bundle.getString(EXTRA_IDENTITY_NAME);
        idCardNo = bundle.getString(EXTRA_IDENTITY_CARD_NO);
        scanSide = bundle.getInt("scan_side", 0);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        bundle.putString(EXTRA_IDENTITY_NAME, mName);
        bundle.putString(EXTRA_IDENTITY_CARD_NO, idCardNo);
        bundle.putInt("scan_side", scanSide);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode alone, since the scanner is the only activity this screen
        // starts for a result. Both sides share REQUEST_CODE_SCAN and are told apart by scanSide.
        switch (resultCode) {
            case RESULT_SCAN_OK:
                // Each failure branch below dismisses this dialog. On success it stays up until
                // the upload finishes.
                showLoadingDialog();
                if (scanSide == 1) {
                    //正面扫描
                    Object scanResultsO = takeScanResult(SCANRESULTS_KEY);
                    // No cached result means nothing can be checked, so the flow stops with a
                    // failure toast.
                    if (scanResultsO == null) {
                        showLongToast("验证失败");
                        dismissLoadingDialog();
                        return;
                    }
                    IDCard result = (IDCard) scanResultsO;
                    // The result is converted to IDCardViewData first, so the checks work on its
                    // parsed strings.
                    new LFCardResultPresenter().handleCardResult(result, new LFCardResultPresenter.ICardResultCallback() {
                        @Override
                        public void success(IDCardViewData idCardViewData) {
                            verifyAndUploadPositive(idCardViewData);
                        }

                        @Override
                        public void fail(String error) {
                            showLongToast("验证失败");
                            dismissLoadingDialog();
                        }
                    });

                } else {
                    // Any scanSide other than 1 is handled as the back of the card, including the
                    // initial 0.
                    Object scanResultsO = takeScanResult(SCANRESULTS_KEY);

                    if (scanResultsO == null) {
                        showLongToast("验证失败");
                        dismissLoadingDialog();
                        return;
                    }

                    IDCard result = (IDCard) scanResultsO;
                    new LFCardResultPresenter().handleCardResult(result, new LFCardResultPresenter.ICardResultCallback() {
                        @Override
                        public void success(IDCardViewData idCardViewData) {
                            verifyAndUploadBack(idCardViewData);
                        }

                        @Override
                        public void fail(String error) {
                            showLongToast("验证失败");
                            dismissLoadingDialog();
                        }
                    });
                }
                break;
            case RESULT_SCAN_FAILED:
                // A failed scan returns silently, with no toast.
                break;
            case 3:
                //算法SDK初始化失败
                showLongToast("算法SDK初始化失败：可能是模型路径错误，SDK权限过期，包名绑定错误");
                break;
            case 0:
                //取消扫描
                showLongToast("扫描被取消");
                break;
            default:
                showLongToast("扫描失败");
                break;
        }
    }

    /**
     * Returns true when picture permission is already granted. Otherwise it shows a dialog and
     * returns false, so the caller stops before opening the scanner. Confirming the dialog opens
     * this app's settings page so the user can grant the permission there; cancel has no listener.
     */
    public boolean ensureStoragePermission() {
        if (ValidateUtil.hasPicturePermission()) {
            return true;
        }
        showConfirmDialogRes(
                R.string.auth_picture_dialog_title,
                R.string.auth_picture_dialog_content,
                R.string.auth_picture_dialog_open,
                R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From GINGERBREAD on, the app details screen is opened by action plus a
                        // package: URI. Older releases name the settings component and pass the
                        // package as an extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                            localIntent.setAction(Intent.ACTION_VIEW);
                            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                        }
                        UIUtils.dismissDialog();
                        startActivity(localIntent);
                    }
                },
                null);
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_identity);
        ButterKnife.bind(this);
        addBackButton();
        setTitleTextRes(R.string.activity_real_name_auth_title);
        // Displays the expected holder name that the front scan must match.
        tvName.setText(mName);

        mPresenter = new UploadIdentityPresenter(this);
    }

    @OnClick(R.id.ivPositive)
    public void onIdentityPositive() {
        if (!ensureStoragePermission()) return;
        scanSide = 1;
        // Both scan launches set the same options and differ only in recognize mode and tip text.
        Intent idCardIntent = new Intent(this, IDCardActivity.class);
        //设置扫描证件类型为正面
        idCardIntent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
        idCardIntent.putExtra("com.welvarex.card.scanTips", "请将身份证正面放入扫描框内");
        idCardIntent.putExtra("com.welvarex.card.orientation", 1);
        idCardIntent.putExtra("com.welvarex.card.rectifiedImage", true);//是否显示裁剪后的照片效果
        idCardIntent.putExtra(SHOWCARDIMAGE_KEY, true);
        idCardIntent.putExtra("com.welvarex.card.scan.line.status", true);
        idCardIntent.putExtra("com.welvarex.card.guideColor", Color.parseColor("#78FFFFFF"));
        idCardIntent.putExtra("com.welvarex.card.scan.is.in.frame", true);
        idCardIntent.putExtra("com.welvarex.card.scan.time.out", 30);
        idCardIntent.putExtra("com.welvarex.card.scan.auto.focus", false);
        startActivityForResult(idCardIntent, REQUEST_CODE_SCAN);
    }

    @OnClick(R.id.ivBack)
    public void onIdentityBack() {
        if (!ensureStoragePermission()) return;
        scanSide = 2;
        Intent idCardIntent = new Intent(this, IDCardActivity.class);
        //设置扫描证件类型为反面
        idCardIntent.putExtra("com.welvarex.idcard.recognizeMode", IDCardRecognizer.Mode.BACK);
        idCardIntent.putExtra("com.welvarex.card.scanTips", "请将身份证反面放入扫描框内");
        idCardIntent.putExtra("com.welvarex.card.orientation", 1);
        idCardIntent.putExtra("com.welvarex.card.rectifiedImage", true);//是否显示裁剪后的照片效果
        idCardIntent.putExtra(SHOWCARDIMAGE_KEY, true);
        idCardIntent.putExtra("com.welvarex.card.scan.line.status", true);
        idCardIntent.putExtra("com.welvarex.card.guideColor", Color.parseColor("#78FFFFFF"));
        idCardIntent.putExtra("com.welvarex.card.scan.is.in.frame", true);
        idCardIntent.putExtra("com.welvarex.card.scan.time.out", 30);
        idCardIntent.putExtra("com.welvarex.card.scan.auto.focus", false);
        startActivityForResult(idCardIntent, REQUEST_CODE_SCAN);
    }

    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        // Reached only when the button is enabled, which updateSubmitEnabled allows once both
        // image keys exist.
        mPresenter.uploadAuth(positiveImageKey, backImageKey, idCardNo);
    }


    private void verifyAndUploadBack(IDCardViewData idCard) {
        //实名验证 查看是否在有效期内
        String validity = idCard.getStrValidity();
        // The validity string is split on "-" and its second part is the end date in yyyyMMdd. For
        // "20100101-20300101", 20300101 is compared with now, and the card is rejected only once
        // that date has passed. An end part of "长期" is never treated as expired.
        if (TimeUtils.parseTime(validity.split("-")[1], "yyyyMMdd") <= System.currentTimeMillis() && !"长期".equals(validity.split("-")[1])) {
            showLongToast("很抱歉，身份证已过期，请重新上传");
            dismissLoadingDialog();
        } else {
            showLoadingDialog();
            // An upload token is fetched first; the image is taken from the transport cache only
            // once the token arrives.
            FileUploadHelper.requestUploadToken("image", new FileUploadHelper.UploadTokenCallback() {
                @Override
                public void onError() {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String token) {
                    Object showCardImageO = takeScanResult(SHOWCARDIMAGE_KEY);
                    if (showCardImageO == null) {
                        showLongToast("验证失败");
                        dismissLoadingDialog();
                        return;
                    }

                    byte[] cardImageBytes = (byte[]) showCardImageO;
                    // Decodes the cached bytes for an on-screen preview, then uploads the same
                    // bytes.
                    sdBack.setImageBitmap(BitmapFactory.decodeByteArray(cardImageBytes, 0, cardImageBytes.length));
                    FileUploadHelper.uploadManager
                            .put(cardImageBytes, null, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            dismissLoadingDialog();
                                            //res包含hash、key等信息，具体字段取决于上传策略的设置。
                                            if (info.isOK()) {
                                                try {
                                                    // Hides the tap target for this side once its upload
                                                    // succeeds.
                                                    ivBack.setVisibility(android.view.View.GONE);
                                                    backImageKey = response.getString("key");
                                                    updateSubmitEnabled();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                // A failed upload only logs, leaving backImageKey
                                                // unchanged and submit state as before.
                                                XLog.e("upload err :" + info.error);
                                            }
                                        }
                                    }
                                    , null);
                }
            });
        }
    }

    @Override
    public void onAuthUploaded() {
        // After the auth record is accepted, the user is reloaded to pick up the server's new auth
        // status.
        mPresenter.loadUserInfo();
    }

    @Override
    public void onUserInfoLoaded(Account account) {
        // The new auth_status goes onto currentUser, while id_card and member_name are copied to
        // the stored user and saved. Both writes happen before the page exits.
        AccountManager.currentUser.auth_status = account.data.auth_status;

        Account.Data user = AccountManager.getInstance().getUser();
        user.id_card = account.data.id_card;
        user.member_name = account.data.member_name;
        AccountManager.getInstance().saveUser(user);

        exitPage();
    }


    private void verifyAndUploadPositive(IDCardViewData idCard) {
        String strId = idCard.getStrID();
        String strName = idCard.getStrName();
        //实名验证 查看身份证信息是否一致
        if (TextUtils.equals(mName, strName) && TextUtils.equals(this.idCardNo.toLowerCase(), strId.toLowerCase())) {
            showLoadingDialog();
            FileUploadHelper.requestUploadToken("image", new FileUploadHelper.UploadTokenCallback() {
                @Override
                public void onError() {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(String token) {
                    //正面扫描
                    Object showCardImageO = takeScanResult(SHOWCARDIMAGE_KEY);

                    if (showCardImageO == null) {
                        showLongToast("验证失败");
                        dismissLoadingDialog();
                        return;
                    }

                    byte[] cardImageBytes = (byte[]) showCardImageO;
                    Bitmap bmp = BitmapFactory.decodeByteArray(cardImageBytes, 0, cardImageBytes.length);
                    sdPositive.setImageBitmap(bmp);


                    FileUploadHelper.uploadManager
                            .put(cardImageBytes, null, token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            dismissLoadingDialog();
                                            //res包含hash、key等信息，具体字段取决于上传策略的设置。
                                            if (info.isOK()) {
                                                try {
                                                    // Mirrors the back-side handler but stores
                                                    // positiveImageKey.
                                                    ivPositive.setVisibility(android.view.View.GONE);
                                                    positiveImageKey = response.getString("key");
                                                    updateSubmitEnabled();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                XLog.e("upload err :" + info.error);
                                            }
                                        }
                                    }
                                    , null);

                }
            });

        } else {
            showLongToast("很抱歉，实名验证不一致，本次验证失败，请重新上传");
            dismissLoadingDialog();
        }
    }

    /**
     * Entry point: the name and card number become extras that onInitData reads back.
     */
    public static void launch(Context from, String name, String idCardNo) {
        Intent starter = new Intent(from, UploadIdentityActivity.class);
        starter.putExtra(EXTRA_IDENTITY_NAME, name);
        starter.putExtra(EXTRA_IDENTITY_CARD_NO, idCardNo);
        from.startActivity(starter);
    }
}
