/*
 * Full-screen viewer that shows one image in a zoomable Fresco view and offers a menu to download
 * or share it. The four strings passed to start are read in onInitData and saved in
 * onSaveInstanceData, and onCreate sets up the zoomable view and loads imageUrl. The title bar's
 * right button opens a cached two-option dialog. Download runs through APPFileDownloaderManager
 * into Constant.cacheDir and drives the progress bar, while share opens ShareView with the title
 * and share URL. The anonymous listeners read and write activity state through the static helpers.
 */
package com.raldedor.jiebao.modules.baike;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;
import com.raldedor.jiebao.modules.wx.share.ShareView;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.view.DialogBuilder;
import com.raldedor.jiebao.view.zoomable.ZoomableDraweeView;

import java.io.File;

public class ImageActivity extends ZJBaseFragmentActivity {
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_IMAGE_URL = "EXTRA_IMGURL";
    public static final String EXTRA_SHARE_URL = "EXTRA_SHARE_URL";
    public static final String EXTRA_DOWNLOAD_URL = "EXTRA_DOWNLOAD_URL";

    public String mTitle;
    public String imageUrl;
    public String downloadUrl;
    public String shareUrl;
    public ProgressBar downloadProgressBar;
    /**
     * Set to true in the download's onStart and to false in onFinish, and checked in onProgress.
     */
    public boolean downloading = false;
    /**
     * Built on the first right-button click and reused after that.
     */
    public Dialog dialog;

    public static void start(Context cxt, String title, String imgUrl, String shareUrl, String downloadUrl) {
        Intent intent = new Intent(cxt, ImageActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_IMAGE_URL, imgUrl);
        intent.putExtra(EXTRA_SHARE_URL, shareUrl);
        intent.putExtra(EXTRA_DOWNLOAD_URL, downloadUrl);
        cxt.startActivity(intent);
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        mTitle = savedInstanceState.getString(EXTRA_TITLE);
        imageUrl = savedInstanceState.getString(EXTRA_IMAGE_URL);
        shareUrl = savedInstanceState.getString(EXTRA_SHARE_URL);
        downloadUrl = savedInstanceState.getString(EXTRA_DOWNLOAD_URL);
    }

    @Override
    public void onSaveInstanceData(Bundle outState) {
        super.onSaveInstanceData(outState);
        outState.putString(EXTRA_TITLE, mTitle);
        outState.putString(EXTRA_IMAGE_URL, imageUrl);
        outState.putString(EXTRA_SHARE_URL, shareUrl);
        outState.putString(EXTRA_DOWNLOAD_URL, downloadUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image);

        addBackButton();
        setTitleText(mTitle);
        addRightImageButton(R.drawable.ic_customer_title_more_black);

        downloadProgressBar = findViewById(R.id.pb_download);

        final ZoomableDraweeView drawee = findViewById(R.id.zoomableView);

        // 缩放时不允许拦截触摸事件
        drawee.setAllowTouchInterceptionWhileZoomed(false);
        // 不允许长按操作
        drawee.setIsLongpressEnabled(false);
        // 不监听下拉事件
        drawee.setSwipeDownListener(null);

        // The controller loads imageUrl, and the hierarchy fades the image in over 300 ms and fits
        // the whole image inside the view.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(imageUrl)
                .build();

        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(300)
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();

        drawee.setController(controller);
        drawee.setHierarchy(hierarchy);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);

        // The dialog is built only once. Option index 0 downloads the image and index 1 shares it.
        if (dialog == null) {
            DialogBuilder builder = DialogBuilder.create(this, DialogBuilder.defaultType);
            builder.setStringOptionsArray(1, new String[]{"下载", "分享"});
            builder.setListener(new DialogBuilder.OnItemOptionListener() {
                @Override
                public void onOptionSelected(int type, String text, int index) {
                    if (index == 0) {
                        // 下载
                        startDownload(getDownloadUrl(ImageActivity.this));
                    } else if (index == 1) {
                        new ShareView.Builder()
                                .setTitle(getImageTitle(ImageActivity.this))
                                .setUrl(getShareUrl(ImageActivity.this))
                                .build()
                                .show(ImageActivity.this, new int[]{1, 2});
                    }
                }
            });
            dialog = builder.done();
        }

        dialog.show();
    }

    private void startDownload(String downloadUrl) {
        // A null or empty download URL does nothing.
        if (downloadUrl == null || downloadUrl.length() == 0)
            return;

        // Makes sure the Constant.externalStorageRoot directory exists before the download starts.
        File file = new File(Constant.externalStorageRoot);
        if (!file.exists()) {
            file.mkdirs();
        }

        // The saved file name is the URL's last path segment, so .../a/pic.jpg is saved as
        // Constant.cacheDir + "pic.jpg". Because split drops trailing empty strings, a URL ending
        // in "/" uses the segment before it. cacheDir is concatenated directly, so it must end
        // with a path separator.
        final String[] array = downloadUrl.split("/");
        final String savePath = Constant.cacheDir + array[array.length - 1];

        APPFileDownloaderManager.getInstance().download(downloadUrl, savePath, "", new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {
                setDownloading(ImageActivity.this, true);
                // Passing false shows the bar, because the argument of setProgressVisible means
                // hide.
                setProgressVisible(false);
            }

            @Override
            public void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // The percentage is soFar / total * 100, so 512 of 2048 bytes gives 0.25 * 100 =
                // 25. setDownloadProgress posts the change to the UI thread.
                setDownloadProgress((int) (soFarBytes * 1f / (totalBytes * 1f) * 100));
                // If the downloading flag is false at this point, the task's path is set to
                // savePath again.
                if (!isDownloading(ImageActivity.this)) {
                    APPFileDownloaderManager.getInstance().setTaskPath(task, savePath);
                }
            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                // The pause callback is handled like completion here: the bar is filled, the save
                // path is shown in a toast, and the bar is hidden.
                setDownloadProgress(100);
                MDFToast.showToast(ImageActivity.this, 0, "" + savePath);
                setProgressVisible(true);
            }

            @Override
            public void onFinish(BaseDownloadTask task) {
                // Clears the downloading flag, hides the bar and shows an error toast.
                setDownloading(ImageActivity.this, false);
                setProgressVisible(true);

                MDFToast.showToast(ImageActivity.this, 1, "下载错误");
            }
        });
    }

    public void setDownloadProgress(final int progress) {
        // Posted with runOnUiThread because the ProgressBar must be changed on the UI thread, and
        // the downloader callbacks call this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getProgressBar(ImageActivity.this).setProgress(progress);
            }
        });
    }

    /**
     * The parameter means hide: true sets GONE and false sets VISIBLE. Calls made before onCreate
     * has found the bar are ignored.
     */
    public void setProgressVisible(boolean hideProgress) {
        if (downloadProgressBar == null)
            return;

        if (hideProgress) {
            downloadProgressBar.setVisibility(View.GONE);
        } else {
            downloadProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry point that starts a download for the given activity, with the same null and
     * empty URL guard.
     */
    public static void requestDownload(ImageActivity activity, String url) {
        activity.startDownload(url);
    }

    /**
     * Returns the value it was given, not the previous flag.
     */
    public static boolean setDownloading(ImageActivity activity, boolean downloading) {
        activity.downloading = downloading;
        return downloading;
    }

    public static boolean isDownloading(ImageActivity activity) {
        return activity.downloading;
    }

    public static ProgressBar getProgressBar(ImageActivity activity) {
        return activity.downloadProgressBar;
    }

    public static String getDownloadUrl(ImageActivity activity) {
        return activity.downloadUrl;
    }

    public static String getShareUrl(ImageActivity activity) {
        return activity.shareUrl;
    }

    public static String getImageTitle(ImageActivity activity) {
        return activity.mTitle;
    }
}
