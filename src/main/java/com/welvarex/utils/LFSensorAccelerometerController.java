/*
 * Detects when the phone settles after being moved, using accelerometer readings, and then asks a
 * callback to refocus the camera. onStart registers this object and onStop unregisters it. Each
 * reading goes through onSensorChanged, which keeps the previous axes and a three-state status
 * between calls. A change of at least 0.60 from the previous reading marks shaking, and the first
 * calm reading after that fires onFocus.
 */
package com.welvarex.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class LFSensorAccelerometerController implements SensorEventListener {
    public static final String TAG = "LFSensorAccelerometerController";

    public static final int SHAKE_INTERVAL = 500;

    // 加速度传感器状态
    public static final int STATUS_NONE = 0;   // 初始状态
    public static final int STATUS_STILL = 1;  // 静止状态
    public static final int STATUS_SHAKING = 2;    // 抖动状态 -》 手机动，则需要对焦

    public SensorManager sensorManager;
    public Sensor accelerometer;   // 加速度传感器

    public long lastFocusTime = 0; // 上次对焦时间
    public int status = STATUS_NONE;
    public float lastX, lastY, lastZ;

    public CameraFocusListener focusListener;

    public static LFSensorAccelerometerController mInstance;

    public LFSensorAccelerometerController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /**
     * The instance is created lazily under double-checked locking. The context passed on the first
     * call is used for the sensor lookup, and later calls return the same instance whatever
     * context they pass.
     */
    public static LFSensorAccelerometerController getInstance(Context context) {
        if (null == mInstance) {
            synchronized (LFSensorAccelerometerController.class) {
                if (null == mInstance) {
                    mInstance = new LFSensorAccelerometerController(context);
                }
            }
        }
        return mInstance;
    }

    public void setFocusListener(CameraFocusListener listener) {
        focusListener = listener;
    }

    /**
     * 检查是否有加速传感器
     *
     * @return true，有加速传感器
     */
    public boolean hasAccelerometer() {
        // With no SensorManager the answer stays true, so only a null or empty sensor list gives
        // false.
        boolean ret = true;
        if (null != sensorManager) {
            List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (null == sensorList || sensorList.size() < 1) {
                ret = false;
            }
        }
        return ret;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long now = System.currentTimeMillis();

            LFLog.d(TAG, "TYPE_ACCELEROMETER", "x", x);
            LFLog.d(TAG, "TYPE_ACCELEROMETER", "y", y);
            LFLog.d(TAG, "TYPE_ACCELEROMETER", "z", z);

            // The first reading has nothing to compare with, so it only enters STILL and sets the
            // baseline stored below.
            if (status == STATUS_NONE) {
                status = STATUS_STILL;
                lastFocusTime = now;    // 初始化时间
            } else {
                // 与上次加速度的差值
                float px = Math.abs(lastX - x);
                float py = Math.abs(lastY - y);
                float pz = Math.abs(lastZ - z);
                // This is the distance between two consecutive readings. For example, differences
                // of 0.3, 0.4 and 0 give 0.5, which is below 0.60 and counts as still, while 0.6,
                // 0.8 and 0 give 1.0 and count as shaking.
                double value = Math.sqrt(px * px + py * py + pz * pz);

                LFLog.d(TAG, "onSensorChanged", "px", px);
                LFLog.d(TAG, "onSensorChanged", "py", py);
                LFLog.d(TAG, "onSensorChanged", "pz", pz);
                LFLog.d(TAG, "onSensorChanged", "value", value);

                if (value >= 0.60) {
                    // 手机处于晃动状态
                    status = STATUS_SHAKING;
                } else {
                    // 手机处于静止状态
                    if (status == STATUS_SHAKING) {
                        LFLog.d(TAG, "mCameraFocusListener", "onFocus");
                        if (null != focusListener) {
                            focusListener.onFocus();
                        }

                        lastFocusTime = now;    // 记录上次手机抖动状态结束后，提交对焦请求的时间
                    }
                    status = STATUS_STILL;
                }
            }

            // These are stored after every reading, including the first, so each comparison is
            // with the reading just before it.
            lastX = x;
            lastY = y;
            lastZ = z;

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Status and the last axes are kept across onStop and onStart, so the first reading after a
     * restart is compared with the last one before the stop.
     */
    public void onStart() {
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void onStop() {
        sensorManager.unregisterListener(this, accelerometer);
    }

    /**
     * 对焦回调
     */
    public interface CameraFocusListener {
        void onFocus();
    }
}
