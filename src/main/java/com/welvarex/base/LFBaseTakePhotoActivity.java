/*
 * Base activity that wires the TakePhoto library for capturing or picking a photo with cropping
 * and runtime permission checks. TakePhoto is created lazily through a permission-aware invocation
 * handler, with this activity as both its context and its result listener. When a permission check
 * has to wait, invoke saves the pending call, and onRequestPermissionsResult resumes it. Activity
 * results are forwarded to TakePhoto. The take callbacks here only log, so subclasses override
 * them to use the result.
 */
package com.welvarex.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.welvarex.utils.LFLog;

import java.io.File;

public class LFBaseTakePhotoActivity extends Activity implements TakePhoto.TakeResultListener,InvokeListener{
    private static final String TAG = "LFBaseTakePhotoActivity";
    private TakePhoto takePhoto;
    /**
     * Holds the call that was paused while waiting for permission. It stays null until invoke
     * returns WAIT.
     */
    private InvokeParam invokeParam;

    /**
     * Deletes any earlier tmp.jpg at the external storage root and returns a file Uri for that
     * path. The file itself is not created here.
     */
    protected Uri getTempImageUri() {
        String tempPath = Environment.getExternalStorageDirectory() + "/tmp.jpg";
        File file = new File(tempPath);
        if (file.exists()) {
            file.delete();
        }
        return Uri.fromFile(file);//由文件得到uri
    }

    /**
     * Builds crop options with the given aspect ratio and output size in pixels, using the
     * library's own cropper.
     */
    protected CropOptions getCropOptions(int width,int height , int aspectX , int aspectY) {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(aspectX).setAspectY(aspectY).setWithOwnCrop(true);
        builder.setOutputX(width).setOutputY(height);
        return builder.create();
    }
    /**
     * The instance is created once, but its options are reset on every call: image correction is
     * turned on and compression is enabled. Callers should go through this method rather than the
     * field.
     */
    protected  TakePhoto getTakePhoto(){
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
        takePhoto.onEnableCompress(null, true);
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        LFLog.i(TAG,"takeSuccess");
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LFLog.i(TAG,"takeFail");
    }

    @Override
    public void takeCancel() {
        LFLog.i(TAG,"takeCancel");
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType result = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(result)){
            this.invokeParam=invokeParam;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library maps the grant results to a permission type, then completes or reports the
        // pending invocation saved by invoke.
        PermissionManager.TPermissionType type=PermissionManager.onRequestPermissionsResult(requestCode,permissions, grantResults);
        PermissionManager.handlePermissionsResult(this,type,invokeParam,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Going through getTakePhoto makes sure an instance exists even if none was created before
        // this result arrived.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
