/*
 * Shows a PDF on screen. The path or URL from the launch extras is fetched through the app's file
 * downloader into the cache folder, and the fetched file is handed to PDFView, whose page changes
 * update a page counter. When both a share URL and a download URL are given, a title-bar button
 * opens a two-item menu that either saves the file again to external storage with a progress bar
 * or opens a share sheet. Extras are read in onInitData and written back in onSaveInstanceData
 * under the same keys. When reporting is on, the seconds between onCreate and onDestroy are
 * broadcast locally with the PDF id and title.
 */
package com.raldedor.jiebao.html;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.exception.FileNotFoundException;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.raldedor.jiebao.DataCommitReceiver;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.XLog;
import com.raldedor.jiebao.view.DialogBuilder;

import java.io.File;

/**
 * PDF Activity
 */
public class PDFReadActivity extends ZJBaseFragmentActivity implements
        OnPageChangeListener {

    /**
     * These keys name the Intent extras and also the saved-state entries; the launchers write them
     * and onInitData reads them back.
     */
    public static final String EXTRA_PDF_TITLE = "EXTRA_PDF_TITLE"; //pdf title
    public static final String EXTRA_PDF_PATH = "EXTRA_PDF_PATH"; // pdf file path or url
    public static final String EXTRA_PDF_SHARE_URL = "EXTRA_PDF_SHARE_URL";  // share url
    public static final String EXTRA_PDF_DOWNLOAD_URL = "EXTRA_PDF_DOWNLOAD_URL"; // pdf download url
    public static final String EXTRA_PDF_REPORT = "EXTRA_PDF_REPORT"; //是否需要上报时长
    public static final String EXTRA_PDF_ID = "EXTRA_PDF_ID";
    public PDFView pdfView; //PDF 实例化对象
    public TextView pageText; // 页码

    /**
     * Only downloads started from the menu drive this bar; the first fetch in openPdf shows a
     * loading dialog instead.
     */
    public ProgressBar downloadProgressBar;

    public String mTitle;
    public String pdfPath;
    public String shareUrl;
    public String downloadUrl;
    public String mId;  //pdf id for report

    public String tag = "[PDFReadActivity]";

    public boolean reportEnabled = false; //是否上报时长,默认不上报

    /**
     * The options dialog is built on the first right-button click and then reused.
     */
    public Dialog dialog;

    /**
     * Launch the activity
     */
    public static void launch(Context mContext,
                              String mTitle,
                              String pdfPath) {
        // Only title and path are set, so share, download and report extras stay absent: no more
        // button appears and reporting stays off.
        Intent i = new Intent(mContext, PDFReadActivity.class);
        i.putExtra(EXTRA_PDF_TITLE, mTitle);
        i.putExtra(EXTRA_PDF_PATH, pdfPath);
        mContext.startActivity(i);
    }

    /**
     * Launch the activity with share
     */
    public static void launchWithShare(Context mContext,
                                       String mTitle,
                                       String pdfPath,
                                       String shareUrl,
                                       String downloadUrl) {
        // Both URLs must be non-empty for onCreate to add the more button; if either is empty the
        // menu is never offered.
        Intent i = new Intent(mContext, PDFReadActivity.class);
        i.putExtra(EXTRA_PDF_TITLE, mTitle);
        i.putExtra(EXTRA_PDF_PATH, pdfPath);
        i.putExtra(EXTRA_PDF_SHARE_URL, shareUrl);
        i.putExtra(EXTRA_PDF_DOWNLOAD_URL, downloadUrl);
        mContext.startActivity(i);
    }

    /**
     * Launch the activity with report
     */
    public static void launchWithReport(Context mContext,
                                        String mTitle,
                                        String pdfPath,
                                        String Id,
                                        boolean reportEnabled) {
        // Share and download URLs stay unset, so this launch gets duration reporting but no menu.
        Intent i = new Intent(mContext, PDFReadActivity.class);
        i.putExtra(EXTRA_PDF_TITLE, mTitle);
        i.putExtra(EXTRA_PDF_PATH, pdfPath);
        i.putExtra(EXTRA_PDF_REPORT, reportEnabled);
        i.putExtra(EXTRA_PDF_ID, Id);
        mContext.startActivity(i);
    }

    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // Missing keys give null strings and false for the report flag, which onCreate treats as
        // no title, no path, no menu and no reporting.
        mTitle = bundle.getString(EXTRA_PDF_TITLE);
        pdfPath = bundle.getString(EXTRA_PDF_PATH);
        shareUrl = bundle.getString(EXTRA_PDF_SHARE_URL);
        downloadUrl = bundle.getString(EXTRA_PDF_DOWNLOAD_URL);
        reportEnabled = bundle.getBoolean(EXTRA_PDF_REPORT);
        mId = bundle.getString(EXTRA_PDF_ID);
    }

    @Override
    public void onSaveInstanceData(Bundle bundle) {
        super.onSaveInstanceData(bundle);
        // The same keys onInitData reads are written here, so a recreated activity gets back the
        // same PDF, URLs and report settings.
        bundle.putString(EXTRA_PDF_TITLE, mTitle);
        bundle.putString(EXTRA_PDF_PATH, pdfPath);
        bundle.putString(EXTRA_PDF_SHARE_URL, shareUrl);
        bundle.putString(EXTRA_PDF_DOWNLOAD_URL, downloadUrl);
        bundle.putBoolean(EXTRA_PDF_REPORT, reportEnabled);
        bundle.putString(EXTRA_PDF_ID, mId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        addBackButton();
        addLeftTextButton(R.string.close);
        pdfView = (PDFView) findViewById(R.id.act_pdf_view);
        pageText = (TextView) findViewById(R.id.act_pdf_page);
        downloadProgressBar = (ProgressBar) findViewById(R.id.pb_download);
        // A null or empty title falls back to the literal "PDF".
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "PDF";
        }
        setTitleText(mTitle);

        if (TextUtils.isEmpty(pdfPath)) {
            // With no path there is nothing to fetch, so the page closes at once.
            exitPage();
        } else {
            openPdf(pdfPath);
            if (!TextUtils.isEmpty(shareUrl) && !TextUtils.isEmpty(downloadUrl)) {
                setMoreButton();
            }
        }
        if (reportEnabled) {
            // The time is stored in whole seconds as a string, and onDestroy takes the end time
            // the same way, e.g. 1000 and 1060 for a one-minute view.
            startTime = String.valueOf(System.currentTimeMillis() / 1000);
        }
    }


    private void setMoreButton() {
        addRightImageButton(R.drawable.ic_customer_title_more_black);
    }

    /**
     * Set true when openPdf begins a fetch and false when its listener reports finish or pause.
     */
    public boolean downloading = false;

    private synchronized void openPdf(final String url) {
        // The permission request returns before the user answers, so the download below starts
        // whatever the outcome.
        requestStoragePermission(this);
        downloading = true;
        XLog.d(tag, "openPDF:" + url);
        File file = new File(Constant.cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The cache file takes the text after the last '/', e.g. "docs/a.pdf" gives "a.pdf"; a
        // string with no '/' is used whole, and split drops trailing empty parts, so "a/b/" gives
        // "b".
        String[] vals=  url.split("/");
        String path = Constant.cacheDir + vals[vals.length - 1];

        // The source is the pdfPath field, which onCreate passes in as url, so source and file
        // name come from the same string.
        APPFileDownloaderManager.getInstance().download(pdfPath, path, "", new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {
                // The loading dialog stays up until onFinish or onPaused closes it.
                showDefaultLoadingDialog();
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void onFinish(BaseDownloadTask task) {
                closeLoadingDialog();
                downloading = false;
            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                // The PDF is loaded in this callback from the task's own path; an empty path
                // leaves the view blank with the dialog already closed.
                downloading = false;
                XLog.d(tag, task.getPath());
                closeLoadingDialog();
                try {
                    if (TextUtils.isEmpty(task.getPath())) {
                        return;
                    }
                    File file = new File(task.getPath());
                    // Display starts at page 1 and sends page changes to onPageChanged, which
                    // fills the page counter.
                    pdfView.fromFile(file)
                            .defaultPage(1)
                            .onPageChange(PDFReadActivity.this)
                            .enableSwipe(true)
                            .load();
                } catch (FileNotFoundException e) {
                    // A FileNotFoundException from PDFView ends in a toast rather than a crash.
                    MDFToast.showToast(PDFReadActivity.this, -1, "文件打开失败");
                }
            }
        });
    }

    private void downloadFile(String url) {
        // A null or empty URL returns without creating the folder or starting a task.
        if (null == url || url.length() == 0) {
            return;
        }

        File file = new File(Constant.externalStorageRoot);
        if (!file.exists()) {
            file.mkdirs();
        }
        String[] vals=  url.split("/");
        // Saved under the last segment of the URL in the app's folder made above, apart from the
        // cache file that openPdf shows.
        final String path = Constant.externalStorageRoot + vals[vals.length - 1];
        APPFileDownloaderManager.getInstance().download(url, path, "", new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {
                // Only onFinish clears this flag, so after onStart, onProgress skips setTaskPath
                // until onFinish has run.
                downloadError = true;
                // Passing false makes the bar visible.
                setProgressVisible(false);
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The percent comes from the byte counts, e.g. 512 of 2048 gives 25; with
                // totalBytes 0 the float quotient is NaN or infinite, and the int cast yields 0 or
                // Integer.MAX_VALUE.
                setDownloadProgress((int) ((float) soFarBytes / (float) totalBytes * 100));  // 设置进度
                if (!downloadError) {
                    APPFileDownloaderManager.getInstance().setTaskPath(task, path);
                }
            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                // The bar is filled, the saved path is shown in a toast, and then the bar is
                // hidden.
                setDownloadProgress(100);
                MDFToast.showToast(PDFReadActivity.this, 0, path + "");
                setProgressVisible(true);
            }

            @Override
            public void onFinish(BaseDownloadTask task) {
                // This clears the flag and hides the bar, then shows the error toast.
                downloadError = false;
                setProgressVisible(true);
                MDFToast.showToast(PDFReadActivity.this, 1, "下载错误");
            }
        });
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The pdf_page format string is filled with the current page and the total, e.g. 3 and 10.
        String pageS = String.format(getResources().getString(R.string.pdf_page), page, pageCount);
        pageText.setText(pageS);
    }

    @Override
    public void onBackClicked(View view) {
        super.onBackClicked(view);
        // After the base handling the page always leaves, whatever the PDF state.
        exitPage();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        if (dialog == null) {
            DialogBuilder builder = DialogBuilder.create(this, DialogBuilder.defaultType);
            builder.setStringOptionsArray(1, new String[]{"下载", "分享"});
            builder.setListener(new DialogBuilder.OnItemOptionListener() {
                @Override
                public void onOptionSelected(int row, String str, int tag) {
                    // Tag 0 is the first option, which downloads from downloadUrl; tag 1 shares
                    // using the title and shareUrl.
                    if (tag == 0) {
                        startDownload(PDFReadActivity.this, getDownloadUrl(PDFReadActivity.this));
                    } else if (tag == 1) {
                        new ShareView.Builder()
                                .setTitle(getPdfTitle(PDFReadActivity.this))
                                .setUrl(getShareUrl(PDFReadActivity.this))
                                .build()
                                .show(PDFReadActivity.this, new int[]{1, 2});
                    }
                }
            });
            dialog = builder.done();
        }
        dialog.show();
    }

    public void setDownloadProgress(final int progress) {
        // The update is posted with runOnUiThread, so callers on other threads can still move the
        // bar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downloadProgressBar.setProgress(progress);
            }
        });
    }
    /**
     * True sets the bar GONE and false makes it VISIBLE; a null bar, before onCreate has found it,
     * is ignored.
     */
    public void setProgressVisible(boolean visible) {
        if (downloadProgressBar != null) {
            if (visible) {
                downloadProgressBar.setVisibility(View.GONE);
            } else {
                downloadProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean downloadError = false;

    public static final int PERMISSION_REQUEST_CODE = 1;
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Only the write permission is checked; when it is missing, both read and write are requested
     * with code 1, and the call returns at once.
     */
    public static void requestStoragePermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * These static helpers read or set fields of the given activity, and startDownload forwards to
     * the private downloadFile; the menu listener uses them.
     */
    public static String getDownloadUrl(PDFReadActivity activity) {
        return activity.downloadUrl;
    }

    public static String getShareUrl(PDFReadActivity activity) {
        return activity.shareUrl;
    }

    public static String getPdfTitle(PDFReadActivity activity) {
        return activity.mTitle;
    }

    public static String getLogTag(PDFReadActivity activity) {
        return activity.tag;
    }

    public static void startDownload(PDFReadActivity activity, String url) {
        activity.downloadFile(url);
    }

    public static PDFView getPdfView(PDFReadActivity activity) {
        return activity.pdfView;
    }

    public static boolean isDownloadError(PDFReadActivity activity) {
        return activity.downloadError;
    }

    public static boolean setDownloadError(PDFReadActivity activity, boolean downloadError) {
        activity.downloadError = downloadError;
        // It returns the value just stored.
        return downloadError;
    }

    public static ProgressBar getDownloadProgressBar(PDFReadActivity activity) {
        return activity.downloadProgressBar;
    }


    /**
     * Epoch seconds as strings, filled only when reportEnabled is true.
     */
    public String startTime = "", endTime = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (reportEnabled) {
            endTime = String.valueOf(System.currentTimeMillis() / 1000);
            // A "material" record with both times, the id and the title goes through
            // LocalBroadcastManager, so only receivers in this app process get it.
            Intent intent = DataCommitReceiver.getDataCommitSendBroadcastIntent(
                    "material", startTime, endTime, mId, mTitle);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }


}
