/*
 * Shows one gallery image in a zoomable PhotoView and lets a long press save it to the device.
 * Each page reads its URL from ImagePreActivity.imageUrls at the position in its arguments, so the
 * activity must fill that list before any page is created. A tap finishes the host activity. A
 * long press opens a one-item option dialog, and choosing it goes through a storage-permission
 * check. After that check, downloadImage writes the file under Constant.photoDir and notifyGallary
 * has the media scanner index it.
 */
package com.raldedor.jiebao.modules.imgpre;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.api.downloader.APPFileDownloaderListener;
import com.app.api.downloader.APPFileDownloaderManager;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.base.BaseDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.AndroidUtils;
import com.elrinex.utils.safe.InflaterService;
import com.raldedor.jiebao.R;
import com.raldedor.jiebao.four.ui.activity.HomeActivity;
import com.raldedor.jiebao.framework.ui.ZJBaseFragment;
import com.raldedor.jiebao.modules.splash.SharedPreUtils;
import com.raldedor.jiebao.newversion.dialog.MessageDialog;
import com.raldedor.jiebao.utils.Constant;
import com.raldedor.jiebao.utils.SPUtils;
import com.raldedor.jiebao.view.DialogBuilder;

import java.io.File;

/**
 * 大图浏览
 */
public class ImagePreFragment extends ZJBaseFragment {
    /**
     * Request code sent with storagePermissions in both requestPermissions calls below.
     */
    public static final int REQUEST_CODE_PERMISSION = 1;
    // 定义申请权限的数组
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    @BindView(R.id.zoomableView)
    public PhotoView zoomableDraweeView;

    public static final String ARG_POSITION = "position";

    public int position;
    public View rootView;
    /**
     * Created in onViewCreated after the long-press listener is registered; that is fine because
     * the listener only runs on a later press.
     */
    public DialogBuilder dialogBuilder;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, then bound, so zoomableDraweeView can be used from
        // onViewCreated on.
        rootView = InflaterService.getInstance().inflate(getContext(), R.layout.fragment_image_pre, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, position stays 0 and the first image is shown.
            position = (int) getArguments().get(ARG_POSITION);
        }
        zoomableDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        zoomableDraweeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A single option, "保存" (save), with id 1; the choice is handled by the listener
                // set on dialogBuilder below.
                dialogBuilder.setStringOptionsArray(1, new String[]{
                        "保存"
                }).done().show();
                return true;
            }
        });

        dialogBuilder = DialogBuilder.create(getContext(), DialogBuilder.defaultType);
        dialogBuilder.setListener(new DialogBuilder.OnItemOptionListener() {
            @Override
            public void onOptionSelected(int optionId, String optionVal, int position) {
                // 此处需要判断权限，如果有权限直接调用方法，如果没有权限询问一下
                if (SharedPreUtils.getBooleanDefaultFalse(getActivity(), "IS_PERMISSION")) {
                    // On later saves, a missing write permission is requested and the save stops;
                    // the user has to press save again after granting it.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        MDFToast.showToast(getContext(), Toast.LENGTH_LONG, "请先同意相关权限");
                        ActivityCompat.requestPermissions(getActivity(), storagePermissions, REQUEST_CODE_PERMISSION);
                    } else {
                        // The qualified this is needed because the callback's own position
                        // parameter shadows the field; the field selects this page's URL.
                        downloadImage(ImagePreActivity.imageUrls.get(ImagePreFragment.this.position));
                    }
                } else {
                    SharedPreUtils.putObject(getActivity(), "IS_PERMISSION", true);
                    new MessageDialog.Builder(getActivity())
                            .setMessage("分享图片需要申请存储权限，以便于图片本地保存！")
                            .setTitle("申请权限")
                            .setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // On Android 11 and later without all-files access, this opens
                                    // the system settings page for this package instead of a
                                    // runtime request. Neither branch starts a download.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {

                                        MDFToast.showToast(getContext(), MDFToast.TYPE_WARNING, "请先同意相关权限");
                                        Intent settingIntent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                        settingIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
                                        getContext().startActivity(settingIntent);
                                    } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        MDFToast.showToast(getContext(), MDFToast.TYPE_WARNING, "请先同意相关权限");
                                        ActivityCompat.requestPermissions(getActivity(), storagePermissions, REQUEST_CODE_PERMISSION);
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    MessageDialog.OnListener.super.onCancel(dialog);
                                }
                            })
                            .show();
                }
            }
        });
        // Replaces the tap listener set earlier with one that has the same effect.
        zoomableDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        loadImage();
    }

    private void loadImage() {
        String url = ImagePreActivity.imageUrls.get(position);
        // The pic_photo placeholder shows until loading finishes; dontAnimate turns off the
        // transition into the loaded image.
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.pic_photo)
                .into(zoomableDraweeView);
        zoomableDraweeView.setVisibility(View.VISIBLE);
    }


    private void downloadImage(String imageUrl) {
        // A null or empty URL does nothing.
        if (imageUrl == null || imageUrl.length() == 0) return;
        // mkdirs also creates any missing parent directories.
        File dir = new File(Constant.externalStorageRoot);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the text after the last slash, so "a/b/pic.jpg" saves as
        // Constant.photoDir + "pic.jpg".
        String[] val = imageUrl.split("/");
        String outFilePath = Constant.photoDir + val[val.length - 1];
        APPFileDownloaderManager.getInstance().download(imageUrl, outFilePath, "", new APPFileDownloaderListener() {
            @Override
            public void onStart(BaseDownloadTask task) {

            }

            @Override
            public void onProgress(BaseDownloadTask task, int progress, int total) {

            }

            @Override
            public void onFinish(BaseDownloadTask task) {
                MDFToast.showToast(getContext(), Toast.LENGTH_LONG, "下载错误");
            }

            @Override
            public void onPaused(BaseDownloadTask task) {
                notifyGallary(outFilePath);
                MDFToast.showToast(getContext(), Toast.LENGTH_SHORT, "图片已保存到相册。");
            }
        });
    }

    private void goHome() {
        HomeActivity.startWithIndex(getActivity(), 0);
    }

    private void notifyGallary(String path) {
        //通知系统相册刷新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Scans only the saved file, then broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the
            // uri the scan returned.
            MediaScannerConnection.scanFile(getActivity(), new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            getContext().sendBroadcast(mediaScanIntent);//直接发送广播
                        }
                    });
        } else {
            // Before KitKat, ACTION_MEDIA_MOUNTED is broadcast for the whole photo directory
            // instead of a single file.
            String relationDir = Constant.photoDir;

            File file = new File(relationDir);
            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    /**
     * Stores the current version name if it differs from the saved one, then opens HomeActivity
     * with index 0 and finishes the host activity.
     */
    public void exitToHome() {
        String lastVersion = SPUtils.getOldAppVersion();
        String curVersion = AndroidUtils.getVersionName();
        if (!TextUtils.equals(lastVersion, curVersion)) {
            SPUtils.setOldAppVersion(curVersion);
        }
        goHome();
        getActivity().finish();
    }
}
