// Stand-in for TakePhoto (com.jph.takephoto, not served): only the members this app calls.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Checks and asks for the permissions a TakePhoto call needs, and resumes it once granted. */
public class PermissionManager {

    private static final int REQUEST_CODE = 2000;

    public enum TPermissionType { GRANTED, DENIED, WAIT, NOT_NEED }

    /** The permissions a call needs: the camera and storage to capture, storage to pick. */
    private static String[] needed(Method method) {
        String name = method.getName();
        if (name.startsWith("onPickFromCapture")) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        if (name.startsWith("onPick")) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    /** NOT_NEED, GRANTED, or WAIT after asking Android for what is missing. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = needed(method);
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return TPermissionType.GRANTED;
    }

    /** Runs the held-back call once granted; tells the listener when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getTarget(), invokeParam.getArgs());
            } catch (ReflectiveOperationException e) {
                listener.takeFail(new TResult(null), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(new TResult(null), "permission denied");
        }
    }
}
