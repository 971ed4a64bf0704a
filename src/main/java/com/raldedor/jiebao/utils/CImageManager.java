/*
 * Takes a photo with the camera or picks one from the gallery, sends it to the system crop
 * activity, and passes the cropped file's path to an OnImageBackListener. A Builder sets the crop
 * aspect and output size and binds the host activity. start then fixes the capture and crop file
 * paths and launches the camera or the gallery. The host activity must forward onActivityResult
 * and onRequestPermissionsResult here: a camera or gallery result leads to startCrop, and the crop
 * result leads to deliverResultAndClean. The static storagePermissionGranted flag and capturePath
 * are shared by every instance.
 */
package com.raldedor.jiebao.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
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

import com.elrinex.baseui.ui.MDFToast;
import com.elrinex.utils.devices.StoreUtils;
import com.elrinex.utils.file.FileUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.raldedor.jiebao.framework.ui.ZJBaseFragmentActivity;

import io.reactivex.functions.Consumer;

import java.io.File;

public class CImageManager {

    public String TAG = "[CImageManager]";

    /**
     * These request codes double as the type argument of start. REQUEST_CAMERA selects the camera
     * and PHONE_TYPE the gallery; any other value only prepares the file paths.
     */
    public static final int REQUEST_CAMERA = 16;
    public static final int PHONE_TYPE = 18;
    /**
     * This is an instance field, but it is a compile-time constant, so it can be a switch label in
     * onActivityResult. Every crop started here uses it.
     */
    public final int REQUEST_CROP = 19;//裁剪
    public final static int REQUEST_CROP_LEGACY = 2;

    /**
     * Request code sent by requestStoragePermission and matched in onRequestPermissionsResult.
     * That method rewrites the static storagePermissionGranted flag, which start tests before
     * doing anything else.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1;
    //SDK6.0以上标记
    public static boolean storagePermissionGranted;
    //写文件和读取文件权限
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set only by Builder.build. start, startCrop and the result handlers all use it, so a manager
     * made with the bare constructor has it null.
     */
    public ZJBaseFragmentActivity activity;
    public int requestType;

    /**
     * Passed unchanged to the crop intent as aspectX, aspectY, outputX and outputY. Each stays 0
     * unless the Builder sets it.
     */
    public int aspectX;
    public int aspectY;
    public int outputX;
    public int outputY;

    /**
     * Static, so the camera file path set by start is seen by every instance. It stays set until
     * deliverResultAndClean deletes the file and clears the field.
     */
    public static String capturePath = null;
    public static String tempImagePath = null;
    /**
     * Built from the external storage root when the instance is created. It is only used to fill
     * cropPhotoUri on the gallery path.
     */
    public File cropPhotoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    public Uri cropPhotoUri;

    public OnImageBackListener imageBackListener;

    /**
     * 裁剪后的文件
     */
    public File cropFile;
    /**
     * File Uri of cropFile, set by start. The crop intent writes its output there, and
     * deliverResultAndClean checks it before reporting.
     */
    public Uri cropOutputUri;

    /**
     * Set by the gallery handlers from the picked image. imagePath holds the file path resolved
     * from it, or null when none was found.
     */
    public Uri imageUri;
    public String imagePath = null;


    /**
     * Result passed to onResult. Only path is filled in here; key, url and bitmap are left null.
     */
    public static class LocalFile {
        public String path;
        public String key;
        public String url;
        public Bitmap bitmap;
    }

    public interface OnImageBackListener {
        void onResult(LocalFile localFile);
        void onImageError(String msg);
    }


    /**
     * The setters write straight into one CImageManager. build must come last because it binds the
     * activity and immediately asks for storage access.
     */
    public static class Builder {
        public CImageManager manager;

        public Builder() {
            manager = new CImageManager();
        }

        public CImageManager build(ZJBaseFragmentActivity activity) {
            manager.activity = activity;
            // This may open the all-files-access settings screen or the permission dialog before
            // the manager is used at all.
            requestStoragePermission(activity);
            return manager;
        }

        public Builder setRequestType(int requestType) {
            manager.requestType = requestType;
            return this;
        }

        public Builder setAspectX(int x) {
            manager.aspectX = x;
            return this;
        }

        public Builder setAspectY(int y) {
            manager.aspectY = y;
            return this;
        }

        public Builder setOutputX(int x) {
            manager.outputX = x;
            return this;
        }

        public Builder setOutputY(int y) {
            manager.outputY = y;
            return this;
        }
    }

    /**
     * Creates Constant.iconDir up front because start puts the capture and crop files there,
     * except on Lollipop and older. The mkdirs result is not checked.
     */
    public CImageManager() {
        File dir = new File(Constant.iconDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public void end() {
    }

    /**
     * Handles the second and third steps: camera or gallery results start a crop with
     * REQUEST_CROP, and the crop result delivers the file. resultCode is never read, so a
     * cancelled pick or crop is recognised only by null data or a missing file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHONE_TYPE:
                XLog.d(TAG, "onActivityResult");
                if (data == null)
                    return;
                if (data.getData() == null)
                    return;
                // There are three routes. Below KitKat the old gallery handler runs. Above
                // Marshmallow a path from PhotoUtils is wrapped in a FileProvider Uri. From KitKat
                // through Marshmallow, handleKitKatResult resolves the document Uri itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (StoreUtils.isExternalStorageAvailable()) {
                        cropPhotoUri = Uri.fromFile(cropPhotoFile);
                        Uri image = Uri.parse(PhotoUtils.getPath(activity, data.getData()));
                        // 兼容android7.0，使用共享文件的形式
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            // getUriForFile needs the authority to match a provider declared in
                            // the manifest and the file to lie inside that provider's configured
                            // paths. Otherwise it throws IllegalArgumentException.
                            image = FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", new File(image.getPath()));
                            startCrop(image, REQUEST_CROP);
                        } else {
                            handleKitKatResult(data);
                        }
                    } else {
                        MDFToast.showToast(activity, -1, "设备没有SD卡！");
                    }
                } else {
                    handleGalleryResult(data);
                }
                break;
            case REQUEST_CAMERA:
                XLog.d("capturePath:" + capturePath);
                // Null when no capture was prepared or a previous crop has already cleaned up.
                if (capturePath == null) {
                    break;
                }
                File file = new File(capturePath);
                // The camera writes to capturePath through EXTRA_OUTPUT, so the file exists only
                // when a picture was actually saved.
                if (file.exists()) {// 如果拍照成功，进行裁剪
                    Uri image = null;
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        image = FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", file);
                    } else {
                        image = Uri.fromFile(file);
                    }
                    startCrop(image, REQUEST_CROP);
                }
                break;
            case REQUEST_CROP:
                // Because return-data is false, the crop result is read from cropFile. A null
                // intent is still treated as a cancel.
                if (data == null) {
                    XLog.e( "data == null");
                    return;
                }

                deliverResultAndClean();
                break;
            default:
                break;
        }
    }

    @TargetApi(19)
    private void handleKitKatResult(Intent data) {
        // Reset first, so a failed lookup leaves null and stops before cropping instead of reusing
        // the previous pick.
        imagePath = null;
        imageUri = data.getData();
        XLog.d(TAG,"imageUri:" + imageUri);
        if (DocumentsContract.isDocumentUri(activity, imageUri)) {
            // 如果是document类型的uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(imageUri);
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                // Media document ids have the form type:number. For example, image:42 becomes 42
                // and the selection becomes _id=42.
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryDataPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                // Download document ids are parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                imagePath = queryDataPath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            // 如果是content类型的Uri
            imagePath = queryDataPath(imageUri, null);
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            // 如果是file类型的Uri,直接获取图片对应的路径
            imagePath = imageUri.getPath();
        }
        XLog.d(TAG,"imagePath:" + imagePath);
        // When no path is found, the method returns silently, with no crop and no error callback.
        if (imagePath == null) {
            return;
        }
        startCrop(Uri.fromFile(new File(imagePath)),REQUEST_CROP);
    }

    /**
     * The flag is set when any of the requested permissions was granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Cleared before the scan so that only this response decides the flag. An empty
            // grantResults array leaves it false.
            storagePermissionGranted = false;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                }
            }
        }
    }

    /**
     * Called by both the Builder and start.
     */
    public static void requestStoragePermission(Activity activity) {
        // On Android 11 and later without all-files access, the settings screen is opened, and the
        // runtime check below still runs afterwards.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (!Environment.isExternalStorageManager())){
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only WRITE_EXTERNAL_STORAGE is checked, but both read and write are requested.
                // The answer goes to the activity, which must pass it to
                // onRequestPermissionsResult for the flag to change.
                int permission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                } else {
                    if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MDFToast.showToast(activity, -1, "请在设置中赋予星云读取文件权限");
                    }
                    activity.requestPermissions(storagePermissions, REQUEST_STORAGE_PERMISSION);
                }
        } else {
            // Before Marshmallow, permissions are granted at install time.
            storagePermissionGranted = true;
        }
    }

    @SuppressLint("CheckResult")
    public void start(int type) {
        // When the flag is false, start asks again and returns. The caller has to call start again
        // once permission has been granted.
        if (!storagePermissionGranted) {
            requestStoragePermission(activity);
            MDFToast.showToast(activity, -1, "请开启星云文件读写权限");
            return;
        }

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            MDFToast.showToast(activity, -1, "请确认已经插入SD卡");
            if (imageBackListener != null) {
                imageBackListener.onImageError("phone is no sdcard");
            }
            return;
        }

        // Both file names share one timestamp. For example, millis 12345 gives icon_12345.png for
        // the capture and icon_crop_12345.png for the crop output.
        String fileName = System.currentTimeMillis() + ".png";
        capturePath = Constant.iconDir + "icon_" + fileName;
        cropFile = new File(Constant.iconDir + "icon_crop_" + fileName);

        // On Lollipop and older, the files go under /sdcard/ plus the app directory name instead
        // of Constant.iconDir.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) { // 5.0
            capturePath = "/sdcard/" + FileUtils.getAppDirName() + "/icon_" + fileName;
            cropFile = new File("/sdcard/" + FileUtils.getAppDirName() + "/icon_crop_" + fileName);
        }

        cropOutputUri = Uri.fromFile(cropFile);

        if (type == REQUEST_CAMERA) {
            // Camera permission is requested on each start through RxPermissions. Only a grant
            // launches the capture; the other two outcomes just show a toast.
            activity.getRxPermissions().requestEachCombined(Manifest.permission.CAMERA).subscribe((Consumer<Permission>) permission -> {
                if (permission.granted) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    XLog.d(TAG, "getImageByCamera : " + capturePath);
                    Uri image = null;
                    // Above Marshmallow the camera gets a FileProvider Uri with read access
                    // granted; older versions accept the plain file Uri.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        image = FileProvider.getUriForFile(activity, "com.raldedor.jiebao.fileprovider", new File(capturePath));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        image = Uri.fromFile(new File(capturePath));
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, image);
                    activity.startActivityForResult(intent, REQUEST_CAMERA);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    MDFToast.showToast(activity, -1, "禁用相机权限将无法拍照");
                } else {
                    MDFToast.showToast(activity, -1, "请在设置中赋予星云相机权限");
                }
            });
        } else if (type == PHONE_TYPE){
            // Gallery pick through ACTION_GET_CONTENT, limited to image types. The result arrives
            // under PHONE_TYPE.
            Intent openPhotoAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
            openPhotoAlbumIntent.setType("image/*");
            activity.startActivityForResult(openPhotoAlbumIntent, PHONE_TYPE);
        }
    }

    private void handleGalleryResult(Intent data) {
        // Turns the path from ImageUtils into a file Uri and starts the crop on that Uri.
        imageUri = Uri.fromFile(new File(ImageUtils.getImagePathFromIntent(activity, data)));
        imagePath = queryDataPath(imageUri,null);
        startCrop(imageUri,REQUEST_CROP);
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows.
     * The cursor is closed whether or not a row was found.
     */
    private String queryDataPath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri,null,selection,null,null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    private void startCrop(Uri uri, int requestCode) {
        // Implicit crop action, handled by whatever crop activity the device provides. The result
        // comes back under the given request code.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 设置裁剪框的宽高比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // 设置裁剪图片的宽高
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // 设置输出文件和格式
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // With return-data false, the bitmap is kept out of the result intent, and the image is
        // read from cropOutputUri instead.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reports only the crop file path, then deletes the camera original so the capture file does
     * not outlive a finished crop.
     */
    private void deliverResultAndClean() {
        if (cropOutputUri != null) {
            LocalFile localFile = new LocalFile();
            localFile.path = cropFile.getPath();
            if (imageBackListener != null) {
                imageBackListener.onResult(localFile);
            }
        }

        if (capturePath != null) {
            File f = new File(capturePath);
            if (f != null && f.exists()) {
                f.delete();
            }

            capturePath = null;
        }
    }

    /**
     * Must be set before start for results and errors to be reported; otherwise they are dropped.
     */
    public void setOnImageBackListener(OnImageBackListener imageBackListener){
        this.imageBackListener = imageBackListener;
    }


}
