/*
 * Places a phone call with ACTION_CALL after making sure CALL_PHONE is granted, and reports
 * progress through a PhoneCallback. callPhone stores the activity, callback and number in the
 * shared singleton. On Marshmallow and later without permission, it requests permission and
 * returns. The host must then forward onRequestPermissionsResult, which retries with the stored
 * number. The host must also forward onActivityResult so REQUEST_CALL can report onCallStarted. A
 * second callPhone before the first finishes overwrites the pending number and callback.
 */
package com.raldedor.jiebao.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class CallManager {
    public static final String TAG = "CallService";

    /**
     * Created lazily by getInstance. It holds the activity, callback and number from the latest
     * callPhone call.
     */
    public static CallManager instance;

    /**
     * Passed to startActivityForResult so that onActivityResult can report that the call started.
     */
    public static final int REQUEST_CALL = 100;
    public static final int REQUEST_PHONE_STATE = 101;
    public static final int REQUEST_CALL_PERMISSION = 12;                                                                  //拨号权限请求
    /**
     * CALL_PHONE comes first, which onRequestPermissionsResult relies on when it reads
     * grantResults[0].
     */
    public static String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE,                   //拨打电话
            Manifest.permission.READ_PHONE_STATE};           //读取手机状态

    public Activity activity;
    public PhoneCallback mCallback;
    public String phoneNumber;

    public interface PhoneCallback {
        void onError(int code, String message);
        void onCallStarted();
    }

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    private void clearState() {

    }

    private void callNumber(String phoneNumber) {
        // Null, empty or whitespace-only numbers go to onError with code -2.
        if (phoneNumber == null || phoneNumber.trim().length() <= 0) {
            mCallback.onError(-2, "电话号码不能为空");
            return;
        }

        // The number is trimmed before the tel: Uri is built; for example, " 123 " becomes
        // tel:123.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
        // If CALL_PHONE is still missing, the method returns without calling back.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CALL);
    }

    public void callPhone(Activity activity, String phoneNumber, PhoneCallback callback) {
        this.activity = activity;
        mCallback = callback;
        this.phoneNumber = phoneNumber;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XLog.d(TAG,"requestPermissions:" + ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE));
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, onError(-1) is sent but permission is still
                // requested, so the same callback may later see the call go through.
                if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    callback.onError(-1, "没有拨号权限");
                }
                activity.requestPermissions(callPermissions, REQUEST_CALL_PERMISSION);
                return;
            }
            callNumber(phoneNumber);
        } else {
            callNumber(phoneNumber);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Fires for any result code once the call screen returns. mCallback must already have
            // been set by callPhone.
            case REQUEST_CALL:
                mCallback.onCallStarted();
                break;

        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // 请求被中断时结果数组可能为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callNumber(phoneNumber);
                } else {
                    mCallback.onError(-1,"无定位权限");
                }
                break;
            default:
                break;
        }
    }
}
