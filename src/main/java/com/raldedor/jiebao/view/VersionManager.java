/*
 * Shows an in-app update dialog built from a VersionResult.Data record, then downloads and
 * installs the new APK. show() stores the activity and data, returns early during a dismiss
 * cooldown or while a dialog is already up, builds the dialog, and lets showDialog() choose the
 * forced or optional path by comparing version codes. showState() redraws the text and buttons for
 * one of four states and starts downloadApk() when needed. The download listener sends percentages
 * to the handler, which moves the progress bar, and its onPaused callback switches state and calls
 * installApk(). One shared instance holds the activity, views and download flag, so show() has to
 * run before the other members touch them.
 */
package com.raldedor.jiebao.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.utils.UIUtils;
import com.elrinex.utils.context.ApplicationProxy;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.modules.main.tab.index.VersionResult;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.utils.XLog;

import java.io.File;

public class VersionManager {
    /**
     * Filled lazily by getManager(); every caller then shares the same activity, dialog and
     * isDownload state.
     */
    public static VersionManager instance;
    //新版本信息
    public VersionResult.Data info;
    //版本提示添加按钮
    public LinearLayout.LayoutParams layoutParams;
    public Activity activity;
    public Dialog dialog;
    public TextView titleTv;
    public TextView fileTv;
    public TextView descTv;
    public RelativeLayout topLayout;
    public RelativeLayout barLayout;
    public LinearLayout barIconLayout;
    public ProgressBar progressBar;
    public TextView barText;
    public TextView dialogTitleTv;
    public LinearLayout btnLayout;
    public ImageView img;

    /**
     * Filled by show() through getVersionCode(); it is compared with info.mincode and
     * info.versioncode to pick the forced or optional path.
     */
    public int currentVersionCode;

    public static String TAG = "[VersionManagerV2]";
    // 存储权限
    public static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Requested together by requestStoragePermission() under PERMISSION_REQUEST_CODE.
     */
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    /**
     * Runs on every dismissal, including those from downloadApk() when permission is missing and
     * from the buttons. When info.mincode exceeds the installed code, the update is mandatory, so
     * the host activity is finished. Otherwise a reopen time two hours ahead is stored (2 * 3600 *
     * 1000 = 7,200,000 ms), which makes show() return early until it passes.
     */
    public DialogInterface.OnDismissListener onDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            refresh();
            if (info.mincode > currentVersionCode) {
                //强制升级
                dialog.cancel();
                if (callback != null) {
                    callback.close();
                }
                activity.finish();
            } else {
                //普通升级
                SPUtils.setCloseDialogTime(System.currentTimeMillis() + (2 * 3600 * 1000));
                if (callback != null) {
                    callback.cancel();
                }
            }
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && dialog.isShowing()) {
                progressBar.setProgress(msg.arg1);
                barText.setText(msg.arg1 + "%");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barIconLayout.getLayoutParams();
                // Slides the icon along the bar. For a 600 px bar, a 90 px icon and 50%: 90 / 3 =
                // 30 in integer math, then (600 - 30) * 0.5 = 285 px left margin.
                int left = (int) ((progressBar.getWidth() - barIconLayout.getWidth() / 3) * (msg.arg1 / 100f));
                layoutParams.leftMargin = left;
                barIconLayout.setLayoutParams(layoutParams);
            }
        }
    };
    /**
     * Set true by onStart and cleared by onPaused and onFinish. The download states check it so
     * that reopening the dialog does not start a second download.
     */
    public boolean isDownload = false;
    public CheckBackLis callback;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static VersionManager getManager() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    /**
     * State codes passed to showState(); each one picks which views are visible and which buttons
     * are added.
     */
    public final int STATE_UPGRADE = 1;                       // 升级
    public final int STATE_DOWNLOAD = 2;                      // 下载
    public final int STATE_INSTALL = 3;                       // 安装
    public final int STATE_DOWNLOADING = 4;                   // 正在下载

    /**
     * Button styles for addButton(); only the text color differs between them.
     */
    public final int BUTTON_STYLE_PRIMARY = 1;                // 按钮主要显示
    public final int BUTTON_STYLE_SECONDARY = 2;              // 按钮次要显示


    public final int dialogWidth = (int) (UIUtils.getScreenWidth(activity) * 0.77);  //对话框宽度

    /**
     * Starts the APK download and wires its callbacks back into the dialog.
     */
    private void downloadApk(final String url) {
        //Android 版本 30 及以上申请所有文件访问权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above without all-files access, this only opens the system settings
            // screen and then carries on without waiting for the user.
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                activity.startActivity(intent);
            }
        }

        // Without write permission, the download is abandoned and the dialog dismissed; that
        // dismissal runs onDismissListener, which finishes the activity for a mandatory update.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, "暂无读写权限,升级失败！", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }

        if (url == null || url.length() == 0) {
            return;
        }
        XLog.d(TAG, url);
        File file = new File(Constant.apkDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        final String[] fileNames = url.split("/");
        String fileTempPath = Constant.apkDir + fileNames[fileNames.length - 1];
        APPFileDownloaderManager.getInstance().download(url, fileTempPath, "", new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {
                isDownload = true;
            }

            @Override
            public void onProgress(BaseDownloadTask task, int sofar, int total) {
                Message msg = new Message();
                msg.arg1 = ((int) (sofar / ((float) total) * 100));
                handler.sendMessage(msg);
            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                isDownload = false;
                File file = new File(task.getPath());
                Message msg = new Message();
                msg.arg1 = 100;
                handler.sendMessage(msg);
                if (info.mincode > currentVersionCode) {
                    showState(STATE_UPGRADE);
                } else {
                    showState(STATE_INSTALL);
                }
                installApk(file);
            }

            @Override
            public void onFinish(BaseDownloadTask task) {
                isDownload = false;
                Toast.makeText(activity, "下载错误，正在重新下载！", Toast.LENGTH_SHORT).show();
                downloadApk(url);
            }
        });
    }

    /**
     * Opens the system package installer for the downloaded file.
     */
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24, a content URI from FileProvider with a read grant is used; getUriForFile
        // throws if the authority or the file's directory is not configured for the app's
        // provider. Because setFlags replaces all flags, each branch carries only its one flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        activity.startActivity(intent);
    }

    // 获取权限
    public static void requestStoragePermission(Activity activity) {
        // Asks only when write access is missing. The result arrives in the activity's
        // onRequestPermissionsResult with code 1, and nothing here waits for it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Removes all buttons first, so each state starts from an empty button row.
     */
    private void showState(int state) {
        btnLayout.removeAllViews();
        // A blank URL shows an error text with one retry-later button, whatever state was asked
        // for.
        if (info.url == null || info.url.trim().length() == 0) {
            dialogTitleTv.setVisibility(View.VISIBLE);
            descTv.setVisibility(View.VISIBLE);
            descTv.setText("更新数据异常" + "\n\n url is null ");
            addButton("稍后再试", BUTTON_STYLE_PRIMARY, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            final String[] fileNames = info.url.split("/");
            String apkPath = Constant.apkDir + fileNames[fileNames.length - 1];
            final File apkFile = new File(apkPath);
            switch (state) {
                // Mandatory update: the only buttons either install an existing file or move to
                // STATE_DOWNLOAD. No button dismisses the dialog here.
                case STATE_UPGRADE:
                    //强制升级
                    dialogTitleTv.setVisibility(View.VISIBLE);
                    descTv.setVisibility(View.VISIBLE);
                    barLayout.setVisibility(View.GONE);
                    titleTv.setText(info.title);
                    descTv.setText(info.desc);
                    if (apkFile.exists()) {
                        fileTv.setVisibility(View.VISIBLE);
                        addButton("立即安装", BUTTON_STYLE_PRIMARY, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk(apkFile);
                            }
                        });
                    } else {
                        addButton("立即升级", BUTTON_STYLE_PRIMARY, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showState(STATE_DOWNLOAD);
                            }
                        });
                    }
                    break;
                // Adds no buttons, so during a mandatory download the bar is the only thing shown.
                case STATE_DOWNLOAD:
                    //下载
                    dialogTitleTv.setVisibility(View.GONE);
                    descTv.setVisibility(View.GONE);
                    barLayout.setVisibility(View.VISIBLE);
                    titleTv.setText(info.title);
                    fileTv.setVisibility(View.GONE);
                    if (!isDownload) {
                        downloadApk(info.url);
                    }
                    break;
                // Optional update: a secondary dismiss button comes first and a primary button
                // second, so addButton() puts its divider between them.
                case STATE_INSTALL:
                    //安装
                    dialogTitleTv.setVisibility(View.VISIBLE);
                    descTv.setVisibility(View.VISIBLE);
                    barLayout.setVisibility(View.GONE);
                    titleTv.setText(info.title);
                    descTv.setText(info.desc);
                    if (apkFile.exists()) {
                        fileTv.setVisibility(View.VISIBLE);
                        addButton("以后再说", BUTTON_STYLE_SECONDARY, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        addButton("立即安装", BUTTON_STYLE_PRIMARY, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installApk(apkFile);
                            }
                        });
                    } else {
                        addButton("取消", BUTTON_STYLE_SECONDARY, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        addButton("立即更新", BUTTON_STYLE_PRIMARY, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showState(STATE_DOWNLOADING);
                            }
                        });
                    }
                    break;
                // Like STATE_DOWNLOAD but with a hide button; dismissing still runs
                // onDismissListener and sets the two-hour cooldown while the download continues.
                case STATE_DOWNLOADING:
                    //正在下载
                    dialogTitleTv.setVisibility(View.GONE);
                    descTv.setVisibility(View.GONE);
                    barLayout.setVisibility(View.VISIBLE);
                    titleTv.setText(info.title);
                    fileTv.setVisibility(View.GONE);
                    if (!isDownload) {
                        downloadApk(info.url);
                    }
                    addButton("隐藏窗口", BUTTON_STYLE_PRIMARY, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Must be called on the main thread with non-null info, since the dismiss listener, the
     * handler and the states all read these fields.
     */
    public void show(Activity activity, VersionResult.Data info) {
        this.activity = activity;
        this.info = info;
        currentVersionCode = getVersionCode(ApplicationProxy.getInstance().getApplication());
        // A stored reopen time still in the future means the user closed an optional update less
        // than two hours ago.
        if (System.currentTimeMillis() - SPUtils.getCloseDialogTime() < 0) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.DialogFullScreenZoomAnim);
        dialog.setContentView(R.layout.dialog_version_view);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setOnDismissListener(onDismissListener);
        window.setAttributes(wlp);

        titleTv = dialog.findViewById(R.id.dialog_version_view_title);
        fileTv = dialog.findViewById(R.id.dialog_version_view_file_tv);
        descTv = dialog.findViewById(R.id.dialog_version_view_context);
        descTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        barLayout = dialog.findViewById(R.id.dialog_version_view_bar_layout);
        progressBar = dialog.findViewById(R.id.dialog_version_view_bar);
        barIconLayout = dialog.findViewById(R.id.dialog_version_view_bar_icon_layout);
        barText = dialog.findViewById(R.id.dialog_version_view_bar_text);
        dialogTitleTv = dialog.findViewById(R.id.dialog_version_title);
        btnLayout = dialog.findViewById(R.id.dialog_version_view_btn_layout);
        img = dialog.findViewById(R.id.dialog_version_view_img);
        topLayout = dialog.findViewById(R.id.dialog_version_view_top_layout);
        // Inflated views are stored in fields so that showState(), the handler and addButton() can
        // reach them later.
        refresh();
        img.setVisibility(View.GONE);
        topLayout.setBackgroundResource(R.color.transparent);

        if (!dialog.isShowing()) {
            showDialog();
        }
    }

    private void refresh() {
    }

    public VersionResult.Data getInfo() {
        return info;
    }

    public interface CheckBackLis {
        void update();

        void cancel();

        void close();
    }

    private synchronized void showDialog() {
        // Both conditions are needed for the mandatory path; if mincode is higher but versioncode
        // is not, the optional branch is skipped too and nothing is shown.
        if (info.mincode > currentVersionCode && info.versioncode > currentVersionCode) {
            // 有必要升级
            requestStoragePermission(activity);
            showState(STATE_UPGRADE);
        } else if (info.versioncode > currentVersionCode) {
            // 有可用升级
            requestStoragePermission(activity);
            // Reopening during a running download shows the progress view instead of offering a
            // fresh download.
            if (isDownload) {
                showState(STATE_DOWNLOADING);
            } else {
                showState(STATE_INSTALL);
            }
        } else {
            // 无升级
            return;
        }
        // The dialog is not shown when the activity is finishing.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 获取本地软件版本号
     */
    public int getVersionCode(Context ctx) {
        // Stays 0 when the package lookup fails, so any positive versioncode from the server then
        // counts as newer.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Appends one button to btnLayout, styled as primary or secondary.
     */
    private void addButton(String text, int style, View.OnClickListener onClickListener) {
        // One LayoutParams object is created on the first call and shared by every later button:
        // wrap-content width, 35 dp height, centered.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(activity, 35));
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }

        Button button = new Button(activity);
        button.setMinWidth(UIUtils.dip2px(activity, 150));
        button.setLayoutParams(layoutParams);
        button.setPadding(UIUtils.dip2px(activity, 5), UIUtils.dip2px(activity, 5), UIUtils.dip2px(activity, 5), UIUtils.dip2px(activity, 5));
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(activity, R.color.white));
        button.setOnClickListener(onClickListener);
        button.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));

        // Any other style value leaves the white text set above.
        if (style == BUTTON_STYLE_PRIMARY) {
            button.setTextColor(ContextCompat.getColor(activity, R.color.c_main_blue_n));
        } else if (style == BUTTON_STYLE_SECONDARY) {
            button.setTextColor(ContextCompat.getColor(activity, R.color.c_font_b));
        }

        // A 1 px by 35 dp divider is inserted only when exactly one child exists. The second
        // button is therefore separated from the first, and single-button rows get no divider.
        if (btnLayout.getChildCount() == 1) {
            TextView view = new TextView(activity);
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.c_bg_line_a));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, UIUtils.dip2px(activity, 35));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER_HORIZONTAL);
            btnLayout.addView(view);
        }
        btnLayout.addView(button);
    }

    /**
     * The callback is not cleared by this class; it receives close() on a mandatory dismissal and
     * cancel() on an optional one.
     */
    public void setCheckBackLis(CheckBackLis l) {
        this.callback = l;
    }

}
