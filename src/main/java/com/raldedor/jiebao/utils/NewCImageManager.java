/*
 * Drives a pick-or-shoot-then-crop flow for one image. The Builder sets the activity, callback and
 * crop sizes and runs the storage permission check. start then launches either the camera, aimed
 * at a file, or a content picker. onActivityResult must receive the results of those launches: it
 * turns the returned image into a Uri and hands it to a system crop activity that writes to
 * iconCropFile. When the crop result arrives, that path goes to the OnImageBackListener. The
 * static storagePermissionGranted flag and capturePath are shared by every instance in the
 * process.
 */
package com.raldedor.jiebao.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.hjq.base.BaseActivity;
import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.devices.StoreUtils;
import com.elrinex.utils.file.FileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.raldedor.jiebao.four.app.AppActivity;

import java.io.File;

public class NewCImageManager {
    public String TAG = "[CImageManager]";
    public static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by checkStoragePermission and onRequestPermissionsResult, and start refuses to run while
     * it is false. It is static, so one grant covers every instance for the life of the process.
     */
    public static boolean storagePermissionGranted = false;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on this
     * value.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 1;

    /**
     * onActivityResult dispatches on these request codes: crop (19), camera (16) and picker (18)
     * results each take their own branch.
     */
    public final int CROP_REQUEST = 19; // 裁剪

    public static final int GALLERY_REQUEST = 2;
    /**
     * CAMERA_REQUEST and PHONE_TYPE also serve as the type argument that start accepts.
     */
    public static final int CAMERA_REQUEST = 16;
    // 选择手机相册图片请求码
    public static final int PHONE_TYPE = 18;

    public int type;
    /**
     * Crop aspect ratio and output size in pixels, copied into the crop intent by startCrop; they
     * stay 0 unless set through the Builder.
     */
    public int aspectX, aspectY;
    public int outputX, outputY;

    public AppActivity activity;
    public BaseActivity.OnActivityCallback activityCallback;

    /**
     * Target the crop activity writes its result to; start builds it from iconCropFile.
     */
    public Uri iconCropUri;

    /**
     * Path the camera writes the full photo to. deliverResult deletes this file and clears the
     * field once the crop result arrives.
     */
    public static String capturePath;    //拍照

    public Uri photoUri;
    public Uri imageUri;
    public String imagePath;
    public File iconCropFile;
    public static String lastPath;

    public File tempCropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");//存放图片

    public RxPermissions rxPermissions;

    public OnImageBackListener imageBackListener;

    /**
     * Creates the icon directory before start places any capture or crop file in it.
     */
    public NewCImageManager() {
        imagePath = null;
        File dir = new File(Constant.iconDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void setImageBackListener(OnImageBackListener listener) {
        imageBackListener = listener;
    }

    public void end() {
    }

    /**
     * Picked and captured images both end in startCrop with CROP_REQUEST, so the crop result
     * returns here and the flow finishes through deliverResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 如果是直接从相册获取
            case PHONE_TYPE:
                XLog.d(TAG, "onActivityResult");
                // A picker result with no Intent or no data Uri returns here without calling the
                // listener.
                if (data == null)
                    return;
                if (data.getData() == null)
                    return;
                //判断sdk是否在4.4以上，高于4.4直接使用此方法处理相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // The picked-image branch needs external storage; without it a toast is shown
                    // and the listener is not called.
                    if (StoreUtils.isExternalStorageAvailable()) {
                        photoUri = Uri.fromFile(tempCropFile);
                        // The picked Uri is resolved to a filesystem path and parsed back as a
                        // Uri, so getPath yields the file that FileProvider needs.
                        Uri cropUri = Uri.parse(PhotoUtils.getPath(activity, data.getData()));
                        //7.0以上使用FileProvider提供的Uri
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            startCrop(FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", new File(cropUri.getPath())), CROP_REQUEST);
                        } else {
                            handleKitKatResult(data);
                        }
                    } else {
                        MDFToast.showToast(activity, -1, "设备没有SD卡！");
                    }
                } else {
                    handleOldPickResult(data);
                }
                break;
            case CAMERA_REQUEST:
                XLog.d("capturePath:" + capturePath);
                // The camera wrote to the capturePath set in start; if no file exists there,
                // nothing is cropped and the listener is not called.
                File file = new File(capturePath);
                if (file.exists()) {
                    Uri uri;
                    // Same rule as in the picker branch: above M the file is exposed through the
                    // FileProvider.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    startCrop(uri, CROP_REQUEST);
                }

                break;
            case CROP_REQUEST:
                // A crop result with no Intent is dropped without any listener call.
                if (data == null) {
                    XLog.e("data == null");
                    return;
                }
                deliverResult();
                break;
            default:
                break;
        }
    }

    /**
     * Storage counts as granted only when at least one result came back and every one is
     * PERMISSION_GRANTED. For example, an empty array, which an interrupted request returns, gives
     * false, and {GRANTED, DENIED} also gives false.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST:
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                storagePermissionGranted = granted;
                break;
            default:
                break;
        }
    }

    private void handleOldPickResult(Intent data) {
        imageUri = Uri.fromFile(new File(ImageUtils.getImagePathFromIntent(activity, data)));
        imagePath = queryImagePath(imageUri, null);
        startCrop(imageUri, CROP_REQUEST);
    }


    @TargetApi(19)
    private void handleKitKatResult(Intent data) {
        imagePath = null;
        imageUri = data.getData();
        XLog.d(TAG, "imageUri:" + imageUri);
        if (DocumentsContract.isDocumentUri(activity, imageUri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                // Media document ids have the form type:id; the part after the colon is the row id
                // in the external images table.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                // A downloads document id is parsed as a number and appended to the public
                // downloads content Uri.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = queryImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = queryImagePath(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片路径即可
            imagePath = imageUri.getPath();
        }

        XLog.d(TAG, "imagePath:" + imagePath);
        if (imagePath == null) {
            if (imageBackListener != null) {
                imageBackListener.onError("image path not found");
            }
            return;
        }
        Uri imguri = Uri.fromFile(new File(imagePath));
        startCrop(imguri, CROP_REQUEST);
    }


    /**
     * Returns the DATA column of the first matching row, or null when the resolver gives no cursor
     * or no rows. The cursor is closed whether or not a row was found.
     */
    private String queryImagePath(Uri uri, String selection) {
        // 通过Uri和selection来获取真实的图片路径
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Launches the system crop activity for the given image. It asks for a JPEG of outputX by
     * outputY, with ratio aspectX:aspectY, written to iconCropUri. return-data false keeps the
     * bitmap out of the result Intent, so the file is the only output.
     */
    private void startCrop(Uri path, int code) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read grant lets the crop app open a content Uri that came from this app's
        // FileProvider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(path, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("output", iconCropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);

        activity.startActivityForResult(intent, code, activityCallback);
    }

    /**
     * Starts one capture for CAMERA_REQUEST or one pick for PHONE_TYPE; any other value only
     * prepares the paths. Without the storage grant it re-runs checkStoragePermission and returns,
     * so the caller must call start again once access is granted.
     */
    @SuppressLint("CheckResult")
    public void start(int type) {

        if (!storagePermissionGranted) {
            checkStoragePermission(activity);
            MDFToast.showToast(activity, -1, "请开启捷保文件读写权限");
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            MDFToast.showToast(activity, -1, "请确认已经插入SD卡");
            if (imageBackListener != null) {
                imageBackListener.onError("phone is no sdcard");
            }
            return;
        }
        // Each call builds fresh names from the current time: a time of 1234 gives icon_1234.png
        // for the photo and icon_crop_1234.png for the crop.
        String picture = System.currentTimeMillis() + ".png";
        capturePath = Constant.iconDir + "icon_" + picture;

        iconCropFile = new File(Constant.iconDir + "icon_crop_" + picture);
        // On Lollipop and below, both files go under /sdcard/ plus the app directory name instead
        // of the icon directory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            capturePath = "/sdcard/" + FileUtils.getAppDirName() + "/icon_" + picture;
            iconCropFile = new File("/sdcard/" + FileUtils.getAppDirName() + "/icon_crop_" + picture);
        }

        iconCropUri = Uri.fromFile(iconCropFile);
        // The camera permission is requested first, and only a grant launches capture with the
        // output extra set to capturePath. A denial that may still be asked again and a permanent
        // denial each show their own toast, with no listener call.
        if (type == CAMERA_REQUEST) {//拍照
            rxPermissions = new RxPermissions(activity);
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            XLog.d(TAG, "getImageByCamera : " + capturePath);
                            Uri imageUri;
                            // Above M the capture target is shared through the FileProvider, with
                            // a read grant, instead of as a file Uri.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                imageUri = FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", new File(capturePath));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//加入读权限
                            } else {
                                imageUri = Uri.fromFile(new File(capturePath));
                            }
                            intent.putExtra("output", imageUri);
                            activity.startActivityForResult(intent, CAMERA_REQUEST, activityCallback);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            MDFToast.showToast(activity, -1, "禁用相机权限将无法拍照");
                        } else {
                            MDFToast.showToast(activity, -1, "请在设置中赋予捷保相机权限");
                        }
                    });
        } else if (type == PHONE_TYPE) {//选择手机相册图片
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PHONE_TYPE, activityCallback);
        }
    }

    /**
     * 回调最终的选择结果，并删除拍照的临时文件
     */
    private void deliverResult() {
        // Success is reported only once start has set iconCropUri. The listener receives the crop
        // file's path, and key, url and bitmap stay null.
        if (iconCropUri != null) {
            LocalFile localFile = new LocalFile();
            localFile.path = iconCropFile.getPath();

            if (imageBackListener != null) {
                imageBackListener.onSuccess(localFile);
            }
        }

        // Only the uncropped camera photo is removed; the crop file is kept for the listener's
        // owner.
        if (null != capturePath) {
            File deleFile = new File(capturePath);
            if (deleFile.exists()) {
                deleFile.delete();
            }
            capturePath = null;
        }
    }

    /**
     * Result handed to onSuccess; only path is filled here.
     */
    public static class LocalFile {
        public String key;
        public String url;
        public Bitmap bitmap;
        public String path;
    }


    /**
     * Receives the crop file on success. onError gets a message when the SD card is missing or a
     * picked image's path can't be resolved.
     */
    public interface OnImageBackListener {
        void onSuccess(LocalFile file);

        void onError(String msg);
    }


    /**
     * The constructor already creates the manager, and with it the icon directory. build must come
     * last, since it sets the activity that start and the permission check need.
     */
    public static class Builder {
        public NewCImageManager manager;

        public Builder() {
            manager = new NewCImageManager();
        }

        public NewCImageManager build(AppActivity activity, BaseActivity.OnActivityCallback activityCallback) {
            manager.activity = activity;
            manager.activityCallback = activityCallback;
            checkStoragePermission(activity);
            return manager;
        }

        public Builder setType(int type) {
            manager.type = type;
            return this;
        }

        public Builder setAspectX(int aspectX) {
            manager.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            manager.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            manager.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            manager.outputY = outputY;
            return this;
        }

    }

    /**
     * Asks for storage access. On R and later without all-files access, it first opens that
     * settings page for this package without waiting. Then, on M and later, if write storage is
     * not granted, it requests both storage permissions with code 1, and the answer arrives in
     * onRequestPermissionsResult. If access is already granted, or below M, the static flag is set
     * at once.
     */
    public static void checkStoragePermission(AppActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    MDFToast.showToast(activity, -1, "请在设置中赋予捷保读取文件权限");
                }
                activity.requestPermissions(STORAGE_PERMISSIONS, STORAGE_PERMISSION_REQUEST);
            } else {
                storagePermissionGranted = true;
            }
        } else {
            storagePermissionGranted = true;
        }
    }

}
