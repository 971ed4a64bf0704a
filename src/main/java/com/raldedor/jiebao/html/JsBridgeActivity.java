package com.raldedor.jiebao.html;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hjq.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.baseui.ui.widget.NavigationBar;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.GsonUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.bean.entity.Account;
import com.raldedor.jiebao.four.manager.ActivityManager;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.login.LoginActivity;
import com.raldedor.jiebao.modules.main.user.AccountManager;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.DialogBuilder;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are shared across callbacks: url selects the picker flow, fileCallback and
 * imageUri tie a picker launch to its result, and pubBackHtmlMethod ties a login request to its
 * later reply.
 */
public class JsBridgeActivity extends ZJBaseFragmentActivity {
    /**
     * Request code used for every camera, gallery or chooser launch; onActivityResult answers
     * fileCallback only for results that carry this code.
     */
    public static final int REQUEST_CODE_IMAGE = 1;
    //储存判断
    public static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public final String TAG = "[JsBridgeActivity]";
    public static final String TITLE = "title";
    public static final String URL = "url";

    /**
     * A new instance is built on each share-icon click in addRightButtons.
     */
    public ShareView shareView;
    public BridgeWebView webView;
    public HtmlMethod backHtmlMethod;

    //整个应用所有生产环境的基础路径
    public final String baseUrl = "https://app.platform.example";
    //计划书PDF 统一路径
    public final String planPdfUrl = baseUrl +
            "/plan//static/pdf/web/viewer.html?file=";


    //保单托管pdf 统一路径
    public final String managePdfUrl = baseUrl +
            "/manage//static/pdf/web/viewer.html?file=";

    /**
     * The address loaded in onCreate. The picker code tests this initial address, not the current
     * page, for the substring "baibao".
     */
    public String url;
    /**
     * Shown as the navigation bar title; it is stored and restored under the TITLE key, just as
     * url is under URL.
     */
    public String mTitle;
    /**
     * Passed to ActivityCompat.requestPermissions when the download icon finds storage permission
     * missing.
     */
    public static final int REQUEST_CODE_STORAGE = 1;
    /**
     * Starts as an empty HtmlMethod; goLogin replaces it with its own request so the js_back
     * receiver answers that request's callback.
     */
    public HtmlMethod pubBackHtmlMethod = new HtmlMethod();
    /**
     * Created once in registerReceivers and reused; onDestroy unregisters it from
     * LocalBroadcastManager.
     */
    public BroadcastReceiver receiver;

    /**
     * Pending WebView chooser callback. Once onShowFileChooser returns true, each path must call
     * onReceiveValue on it once and then set it to null.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Built on the first chooser request and reused; its listeners read fileCallback when they
     * run, so they answer whichever request is current.
     */
    public DialogBuilder dialogBuilder;
    /**
     * Where the camera is told to write its photo; onActivityResult returns it when a successful
     * result carries no data, as camera apps given EXTRA_OUTPUT commonly do.
     */
    public Uri imageUri;
    /**
     * Passed as the first argument of setStringOptionsArray each time the chooser dialog is shown.
     */
    public final int maxSelectCount = 3;

    /**
     * Starts this activity with the title and address under the same keys that onInitData reads
     * back.
     */
    public static void startJsBridge(Context context, String title, String url) {
        Intent intent = new Intent(context, JsBridgeActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }


    @Override
    public void onInitData(Bundle bundle) {
        // Either value is null if its key is absent, since Bundle.getString returns null for a
        // missing key.
        super.onInitData(bundle);

        url = bundle.getString(URL);
        mTitle = bundle.getString(TITLE);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        // Writes url and mTitle under the keys onInitData reads, so a bundle saved here holds both
        // values.
        super.onSaveInstanceData(bundle);
        bundle.putString(URL, url);
        bundle.putString(TITLE, mTitle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before findViewById, and initWebView must set
        // the settings and clients before loadUrl so that the first load already uses them.
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard appears so web inputs stay in view;
        // STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_jsbridge);
        addBackButton();
        // onBackClicked compares a view's tag with this same string resource to tell this button
        // from the back arrow.
        addLeftTextButton(R.string.close);
        setTitleText(mTitle);

        webView = findViewById(R.id.x_web_view);
        initWebView();
        webView.loadUrl(url);
        registerJsHandlers();
    }

    @Override
    public void onBackClicked(View view) {
        // A view tagged with the close string leaves the page at once through exitPage; any other
        // view acts as back, which first steps back through web history.
        if (view.getTag() != null) {
            String tag = String.valueOf(view.getTag());
            if (TextUtils.equals(getResources().getString(R.string.close), tag)) {
                exitPage();
                return;
            }
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Web history is unwound first, so the activity closes only when the WebView has no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds the Uri array for the page. A null intent gives {imageUri}. Otherwise ClipData
        // items fill the array, and a non-null data string then replaces it with a single Uri. For
        // example, a pick that returns one content Uri as its data string gives an array of length
        // one.
        if (requestCode == REQUEST_CODE_IMAGE) {
            // fileCallback may already be null if a denial or cancel path answered it earlier.
            if (fileCallback != null) {
                Uri[] images = null;
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        images = new Uri[]{imageUri};
                    } else {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            images = new Uri[clipData.getItemCount()];

                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                Uri imageUri = item.getUri();
                                images[i] = imageUri;
                            }
                        }

                        if (dataString != null) {
                            images = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                // The callback is set to null after each answer, so one chooser request gets
                // exactly one reply here.
                if(images != null) {
                    fileCallback.onReceiveValue(images);
                    fileCallback = null;
                } else {
                    // Reached when no Uri was found: a successful result still yields {imageUri},
                    // while a cancel or failure sends null, which the WebView treats as no file
                    // chosen.
                    images = resultCode == RESULT_OK ? new Uri[]{imageUri} : null;
                    fileCallback.onReceiveValue(images);
                    fileCallback = null;
                }
            }
        }
    }

    /**
     * Records each page as it starts loading; the super calls keep the bridge library's own page
     * handling working.
     */
    private class CustomerWebViewClient extends BridgeWebViewClient {

        public CustomerWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e("jsweb", "onPageStarted = " + url);
            // Set at page start, so isOwnPage judges the page now loading and not the one before
            // it.
            currentPageUrl = url;

            // Clears share and download icons left by the previous page; a page must send
            // shareWeChat again to bring them back.
            resetRightButton();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("jsweb", "onPageFinished = " + url);
        }
    }

    private volatile String currentPageUrl;

    /** Whether the page on show is the app's own: its H5 front (HtmlUtils.isAppPage) or baseUrl's host. */
    private boolean isOwnPage() {
        // A null page address gives a null host, so the result then rests only on
        // HtmlUtils.isAppPage. A page whose host equals baseUrl's host, compared ignoring case,
        // passes even if isAppPage rejects it.
        String host = currentPageUrl == null ? null : Uri.parse(currentPageUrl).getHost();
        return HtmlUtils.isAppPage(currentPageUrl) || (host != null && host.equalsIgnoreCase(Uri.parse(baseUrl).getHost()));
    }

    /**
     * Called on page start, on an empty shareWeChat payload and before new icons are added, so
     * icons from different calls never pile up.
     */
    public void resetRightButton() {
        removeRightButton();
    }

    /**
     * Sends file inputs in the page to the app's own camera and gallery flow.
     */
    private class CustomerWebChromeClient extends WebChromeClient {
        @RequiresApi(api = 21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // Stored first, because every later step, including the dialog's cancel listener and
            // the permission denial paths, answers through this field.
            fileCallback = filePathCallback;
            // Pages at a "baibao" address let the user pick camera or album in a dialog; other
            // pages use the input's capture attribute to decide.
            if (url.contains("baibao")) {
                showImageChooserDialog();
            } else {
                openCameraOrGallery(fileChooserParams.isCaptureEnabled());
            }
            // Returning true tells the WebView that the app will answer filePathCallback itself.
            return true;
        }
    }

    /**
     * Offers two options; the selection listener opens the camera when the item tag is 0 and the
     * gallery for any other tag.
     */
    private void showImageChooserDialog() {

        String[] mOperations = {"拍照", "从手机相册选择"};

        if (dialogBuilder == null) {
            dialogBuilder = DialogBuilder.create(this, DialogBuilder.defaultType);
            dialogBuilder.setListener(new DialogBuilder.OnItemOptionListener() {
                @Override
                public void onOptionSelected(int position, String title, int tag) {
                    openCameraOrGallery(tag == 0);
                }
            });

            dialogBuilder.setCancelListener(new DialogBuilder.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling sends an empty array rather than null, so the page's input
                    // receives a reply with no files.
                    Uri[] uris = new Uri[0];
                    fileCallback.onReceiveValue(uris);
                    fileCallback = null;
                }
            });
            if (dialogBuilder.getDialog() != null) {
                // Stops an outside touch from closing the dialog, so the user has to pick an
                // option or cancel.
                dialogBuilder.getDialog().setCanceledOnTouchOutside(false);
            }
        }
        // The options are reset each time because the builder object is reused.
        dialogBuilder.setStringOptionsArray(maxSelectCount, mOperations).done().show();
    }

    @SuppressLint("CheckResult")
    private void openCameraOrGallery(boolean isCaptureEnabled) {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            // mkdirs creates missing parent folders too; its result is not checked.
            imageStorageDir.mkdirs();
        }
        final File fileImage = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

        // A file: Uri for now; the capture path replaces it with a FileProvider Uri on newer
        // systems.
        imageUri = Uri.fromFile(fileImage);
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(camera_intent, 0);
        // One intent per installed camera activity, each fixed to its component and pointed at
        // imageUri. They become extra entries in the gallery chooser.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(camera_intent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            allIntents.add(intent);
        }

        // The flag is stored before the dialog shows, so the explanation appears only once even if
        // the user closes it without confirming.
        if (!SharedPreUtils.getBooleanDefaultFalse(JsBridgeActivity.this, "IS_PERMISSION_CAMERA")) {
            SharedPreUtils.putObject(JsBridgeActivity.this, "IS_PERMISSION_CAMERA", true);
            new MessageDialog.Builder(JsBridgeActivity.this)
                    .setMessage("访问相机需要获取您的相机权限！")
                    .setTitle("申请权限")
                    .setListener(new MessageDialog.OnListener() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // requestEachCombined emits one Permission that sums up the listed
                            // permissions, here only CAMERA.
                            getRxPermissions().requestEachCombined(Manifest.permission.CAMERA)
                                    .subscribe(new Consumer<Permission>() {
                                        @Override
                                        public void accept(Permission permission) throws Exception {
                                            // Continues when permission is granted, or for a
                                            // "baibao" gallery pick, which starts no camera. Every
                                            // other case needs the grant, because the general
                                            // gallery chooser also lists camera apps.
                                            if (permission.granted || (!isCaptureEnabled && url.contains("baibao"))) {
                                                if (isCaptureEnabled) {
                                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                                    // Above API 23 the file is shared through a
                                                    // FileProvider Uri with read access granted, since
                                                    // on API 24 and later a file: Uri passed in an
                                                    // intent throws FileUriExposedException. The
                                                    // authority has to match a provider declared by the
                                                    // app.
                                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                                        imageUri = FileProvider.getUriForFile(JsBridgeActivity.this, "com.raldedor.jiebao.fileprovider", fileImage);
                                                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    } else {
                                                        imageUri = Uri.fromFile(fileImage);
                                                    }
                                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                                    startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE);
                                                } else {
                                                    // "baibao" pages open the plain gallery picker;
                                                    // other pages wrap it in a chooser that also lists
                                                    // the camera intents gathered above.
                                                    if (url.contains("baibao")) {
                                                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                                        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                                        galleryIntent.setType("image/*");
                                                        startActivityForResult(galleryIntent, REQUEST_CODE_IMAGE);
                                                    } else {
                                                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                                        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                                        galleryIntent.setType("image/*");
                                                        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
                                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
                                                        startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE);
                                                    }
                                                }
                                            } else {
                                                // A denial answers the page with null so the WebView
                                                // is released from the pending chooser.
                                                fileCallback.onReceiveValue(null);
                                                fileCallback = null;
                                                // The rationale flag is true after a plain denial,
                                                // when asking again is still possible; it is false
                                                // after the user chose never to be asked, so that
                                                // toast points to system settings instead.
                                                if (permission.shouldShowRequestPermissionRationale) {
                                                    MDFToast.showToast(JsBridgeActivity.this, -1, "禁用相机权限将无法拍照");
                                                } else {
                                                    MDFToast.showToast(JsBridgeActivity.this, -1, "请在设置中赋予捷保拍照权限");
                                                }
                                            }
                                        }
                                    });
                        }
                    })
                    .show();
        } else {
            // Runs after the first explanation dialog has already been shown; the handling matches
            // the confirm branch above.
            getRxPermissions().requestEachCombined(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Same rule as the confirm branch: a granted permission, or a "baibao"
                            // gallery pick without capture.
                            if (permission.granted || (!isCaptureEnabled && url.contains("baibao"))) {
                                if (isCaptureEnabled) {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                        imageUri = FileProvider.getUriForFile(JsBridgeActivity.this, "com.raldedor.jiebao.fileprovider", fileImage);
                                        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        imageUri = Uri.fromFile(fileImage);
                                    }
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                    // The result comes back to onActivityResult under
                                    // REQUEST_CODE_IMAGE, which builds the Uri array from imageUri
                                    // or the returned data.
                                    startActivityForResult(cameraIntent, REQUEST_CODE_IMAGE);
                                } else {
                                    if (url.contains("baibao")) {
                                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                        galleryIntent.setType("image/*");
                                        startActivityForResult(galleryIntent, REQUEST_CODE_IMAGE);
                                    } else {
                                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                        galleryIntent.setType("image/*");
                                        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
                                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));
                                        startActivityForResult(chooserIntent, REQUEST_CODE_IMAGE);
                                    }
                                }
                            } else {
                                // A denial is answered with null here as well, so no chooser
                                // request is left waiting.
                                fileCallback.onReceiveValue(null);
                                fileCallback = null;
                                if (permission.shouldShowRequestPermissionRationale) {
                                    MDFToast.showToast(JsBridgeActivity.this, -1, "禁用相机权限将无法拍照");
                                } else {
                                    MDFToast.showToast(JsBridgeActivity.this, -1, "请在设置中赋予捷保拍照权限");
                                }
                            }
                        }
                    });
        }
    }

    private void callBackH5(final HtmlMethod htmlMethod) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(htmlMethod.callback)) {
                    XLog.d(TAG, "javascript:" + htmlMethod.callback + "(" + GsonUtils.toJson(htmlMethod) + ")");
                    webView.loadUrl("javascript:" + htmlMethod.callback + "(" + GsonUtils.toJson(htmlMethod) + ")");
                } else {
                    XLog.d(TAG, "javascript:appCall(" + GsonUtils.toJson(htmlMethod.args) + ")");
                    webView.loadUrl("javascript:appCall(" + GsonUtils.toJson(htmlMethod.args) + ")");
                }
            }
        });
    }


    private void registerJsHandlers() {
        // The page sends link, title, desc, imgUrl and appName; a missing data payload only clears
        // the icons.
        webView.registerHandler("shareWeChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (TextUtils.isEmpty(data)) {
                    resetRightButton();
                } else {
                    try {
                        // getString throws for a missing key, so a payload without any of the five
                        // fields ends in the catch and adds no icons.
                        JSONObject jsonObject = new JSONObject(data);
                        String link = jsonObject.getString("link");
                        String title = jsonObject.getString("title");
                        String desc = jsonObject.getString("desc");
                        String imgUrl = jsonObject.getString("imgUrl");
                        String appName = jsonObject.getString("appName");
                        String imgUrlDesc = "";
                        // Known appName values swap in fixed title, description and share image;
                        // "compare" keeps the page's description; any other name keeps the page's
                        // text and an empty share image.
                        if ("plan".equalsIgnoreCase(appName)) {
                            title = "家庭计划书";
                            desc = "我为您定制了一份专属家庭计划书，点击查看～";
                            imgUrlDesc = "http://cdn.share.example/%E8%AE%A1%E5%88%92%E4%B9%A6%E5%88%86%E4%BA%AB%E5%9B%BE.png";
                        } else if ("compare".equalsIgnoreCase(appName)) {
                            title = "产品对比";
                            imgUrlDesc = "http://cdn.share.example/NzuI73.png";
                        } else if ("manage".equalsIgnoreCase(appName)) {
                            title = "保单托管";
                            desc = "我为您的家庭进行了保单托管，请点击查看";
                            imgUrlDesc = "http://cdn.share.example/i6naAb.png";
                        } else if ("single".equalsIgnoreCase(appName)) {
                            title = "您的专属保障计划请查收";
                            desc = "因为专业所以懂你，保险让生活更美好";
                            imgUrlDesc = "http://cdn.share.example/Fj6bQf.png";
                        }
                        // Argument order matters: the fixed share image becomes addRightButtons'
                        // imgUrl for sharing, and the page's imgUrl becomes fileUrl, which the
                        // download icon fetches.
                        addRightButtons(link, title, desc, imgUrlDesc, imgUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webView.registerHandler("tokenExpired", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the text "true", in any letter case, shows the expiry toast; anything else
                // is ignored.
                if ("true".equalsIgnoreCase(data)) {
                    showLongToast("您已长时间未操作，请返回重新进入");
                }
            }
        });
    }


    /**
     * Listens for the local "js_back" broadcast that ends a goLogin round trip. Unregistering
     * before registering means repeated goLogin calls leave exactly one registration, and
     * LocalBroadcastManager ignores an unregister for a receiver it does not hold.
     */
    private void registerReceivers() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter admits only "js_back", so the action here is never null.
                    switch (intent.getAction()) {
                        case "js_back":
                            // Replies to the saved goLogin request with code JS_OK and no
                            // arguments.
                            pubBackHtmlMethod.code = InJavaScript.JS_OK;
                            pubBackHtmlMethod.args = null;
                            callBackH5(pubBackHtmlMethod);
                            break;
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("js_back");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // receiver is null when goLogin was never called, and nothing was registered then.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        // Settings must be in place before the first loadUrl in onCreate.
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
            webSettings.setJavaScriptEnabled(true);

            //缩放操作
            webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放

            //访问本地文件
            webSettings.setAllowFileAccess(true); //设置可以访问文件
            // LOAD_DEFAULT uses cached pages while they are valid and the network otherwise.
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setDomStorageEnabled(true); //开启 DOM storage API 功能
            webSettings.setUseWideViewPort(true);
            webSettings.setGeolocationEnabled(true); //设置定位的权限为true
            webSettings.setBlockNetworkImage(false); //是否阻塞加载网络图片  协议http or https
            webSettings.setDatabaseEnabled(true); //开启 database storage API 功能
            webSettings.setDatabasePath(getContext().getDir("databases", 0).getPath()); //设置数据库缓存路径
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAppCacheEnabled(true); //开启 Application Caches 功能
            webSettings.setAppCachePath(getContext().getDir("appcache", 0).getPath()); //设置 Application Caches 缓存目录
            // Appends a fixed app token and the version name to the default user agent, so pages
            // can tell they run inside this app.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + " com.wuquxing.app" + "/" + AndroidUtils.getVersionName());
            webView.addJavascriptInterface(JsBridgeActivity.this, "App");

            // The bridge client needs the BridgeWebView so the registered handlers can receive
            // page messages.
            webView.setWebViewClient(new CustomerWebViewClient(webView));
            webView.setWebChromeClient(new CustomerWebChromeClient());
        } else {
            XLog.e("web view is null");
        }
    }

    @JavascriptInterface
    public void todo(String data) {
        XLog.d(TAG, data);

        backHtmlMethod = new HtmlMethod();
        //json转化为实体类
        try {
            JSONObject json = new JSONObject(data);
            backHtmlMethod.code = json.optString("code");
            backHtmlMethod.action = json.optString("action");
            backHtmlMethod.callback = json.optString("callback");
            backHtmlMethod.args = json.opt("args");
            backHtmlMethod.msg = null;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //处理行为
        switch (backHtmlMethod.action) {
            case "getUserInfo": {
                Account.Data loggedUser;
                // The real account goes only to a logged-in user on one of the app's own pages;
                // anyone else gets a guest record. pwd is set to null in both cases before the
                // object is serialized for the page.
                if (AccountManager.getInstance().isLoggedIn() && isOwnPage()) {
                    loggedUser = AccountManager.getInstance().getUser();
                    loggedUser.pwd = null;
                } else {
                    loggedUser = new Account.Data();
                    loggedUser.pwd = null;
                    loggedUser.nick_name = "游客";
                }
                // args is replaced by the account, so callBackH5 with a callback name sends the
                // whole request object with the account inside.
                backHtmlMethod.args = loggedUser;
                callBackH5(backHtmlMethod);
                break;
            }
            case "goLogin": {
                // Kept so the reply after login goes to this request's callback.
                pubBackHtmlMethod = backHtmlMethod;
                Intent intent =
                        new Intent(JsBridgeActivity.this, LoginActivity.class)
                                .putExtra("reLogin", true);
                startActivity(intent);
                // Registered here rather than at startup, so the activity listens for "js_back"
                // only after a login has been asked for.
                registerReceivers();
                break;
            }
        }
    }

    /**
     * 添加按钮
     *
     * @param fileUrl     展示的文件地址
     */
    public void addRightButtons(final String link, final String title, final String desc,
                                final String imgUrl, final String fileUrl) {

        // An empty link adds nothing, and since the icons are cleared only further down, icons
        // already shown stay on screen.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        View linearLayout;
        ImageView ivDownload;
        ImageView ivShare;
        // Removes earlier icons so that repeated shareWeChat calls never stack them.
        resetRightButton();
        linearLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.navigationbar_right_download_share_btn_view, null, false);
        ivDownload = linearLayout.findViewById(R.id.ivDownLoad);
        // This title is the one set for appName "single"; INVISIBLE hides the download icon but
        // keeps its space in the layout.
        if ("您的专属保障计划请查收".equals(title)) {
            ivDownload.setVisibility(View.INVISIBLE);
        } else {
            ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click ever shows an explanation and asks for permission on
                    // confirm, but downloads nothing; later clicks check permission and download.
                    // Dialogs and requests go through the top activity that ActivityManager
                    // reports.
                    if (!SharedPreUtils.getBooleanDefaultFalse(ActivityManager.getInstance().getTopActivity(), "IS_PERMISSION")) {
                        SharedPreUtils.putObject(ActivityManager.getInstance().getTopActivity(), "IS_PERMISSION", true);
                        new MessageDialog.Builder(ActivityManager.getInstance().getTopActivity())
                                .setMessage("下载文件需要存储权限！")
                                .setTitle("申请权限")
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        // From API 30 on, all-files access is required; without it
                                        // the user is sent to that settings screen and this click
                                        // stops.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            // 检查是否有管理存储的权限
                                            if (!Environment.isExternalStorageManager()) {
                                                // 提示用户并请求权限
                                                MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                                Intent intent
                                                        = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                                                intent.setData(uri);
                                                getContext().startActivity(intent);
                                                return;
                                            }
                                        }
                                        // Asks for the older storage permissions when write access
                                        // is not yet granted.
                                        if (ContextCompat.checkSelfPermission(ActivityManager.getInstance().getTopActivity(),
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                            ActivityCompat.requestPermissions(ActivityManager.getInstance().getTopActivity(), STORAGE_PERMISSIONS,
                                                    REQUEST_CODE_STORAGE);
                                        }
                                    }
                                })
                                .show();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // 检查是否有管理存储的权限
                            if (!Environment.isExternalStorageManager()) {
                                // 提示用户并请求权限
                                MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                                Intent intent
                                        = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                Uri uri = Uri.parse("package:" + getContext().getPackageName());
                                intent.setData(uri);
                                getContext().startActivity(intent);
                                return;
                            }
                        }
                        if (ContextCompat.checkSelfPermission(ActivityManager.getInstance().getTopActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            MDFToast.showToast(getContext(), 0, "请先同意相关权限");
                            ActivityCompat.requestPermissions(ActivityManager.getInstance().getTopActivity(), STORAGE_PERMISSIONS,
                                    REQUEST_CODE_STORAGE);
                            // Stops this click; the user has to tap again after granting.
                            return;
                        }
                        // A null fileUrl makes the click do nothing.
                        if (fileUrl != null) {
                            String path = Uri.parse(fileUrl).getPath();
                            // 图片保存到相册，其他文件交给浏览器打开
                            if (path != null && (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg"))) {
                                // Images are saved into the public DCIM folder under the current
                                // milliseconds with a .png name, whatever the source extension.
                                final String smc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";
                                APPFileDownloaderManager.getInstance().download(fileUrl, smc, "", new APPFileDownloaderListener() {
                                    @Override
                                    public void onStart(BaseDownloadTask task) {
                                    }

                                    @Override
                                    public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                    }

                                    @Override
                                    public void onPaused(BaseDownloadTask task) {
                                        // 通知相册更新   更新后才能从打开相册中看到新添加的那个图片
                                        Intent localIntent =
                                                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                        // The media scan broadcast makes gallery apps list the
                                        // saved file.
                                        localIntent.setData(Uri.fromFile(new File(smc)));
                                        getContext().sendBroadcast(localIntent);
                                        showShortToastRes(R.string.activity_invitation_preview_save);
                                    }

                                    @Override
                                    public void onFinish(BaseDownloadTask task) {
                                        showShortToastRes(R.string.activity_invitation_preview_save_error);

                                    }
                                });
                            } else {
                                // Any other file is handed to an app that can view the address,
                                // through a chooser; when nothing resolves, a toast asks the user
                                // to install a browser.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(fileUrl);
                                intent.setData(content_url);
                                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                    getContext().startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                } else {
                                    showLongToast("请安装浏览器");
                                }
                            }
                        }
                    }
                }
            });
        }

        ivShare = linearLayout.findViewById(R.id.ivShare);

        // Each click builds a fresh ShareView from the link, the texts and the share image, and
        // shows it with the fixed option array given.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareView = new ShareView.Builder()
                        .setTitle(title)
                        .setText(desc)
                        .setUrl(link)
                        .setImageUrl(imgUrl)
                        .build();
                shareView.show(JsBridgeActivity.this,
                        new int[]{1, 2});
            }
        });

        // Places the inflated icon row on the right side of the navigation bar, where
        // resetRightButton later removes it.
        getNavigationBar().addViewToAlign(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, linearLayout, null);
    }

}
