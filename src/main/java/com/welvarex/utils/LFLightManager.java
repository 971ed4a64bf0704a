/*
 * Reads the device's ambient light sensor and passes each reading, in lux, to one optional
 * callback. Listening starts in the constructor and lasts until destroy is called, and readings
 * that arrive before setListener is called are dropped.
 */
package com.welvarex.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LFLightManager {

    public final SensorManager sensorManager;
    public final Sensor lightSensor;
    public LFLightSensorListener listener;

    public LFLightManager(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.lightSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        // The field initializer for sensorListener runs before this constructor body, so the
        // listener registered here is already set.
        this.sensorManager.registerListener(this.sensorListener, this.lightSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (listener != null) {
                // For a light sensor, the first value of the event is the illuminance in lux.
                float value = event.values[0];
                listener.onLightChanged(value);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public void destroy() {
        if (this.sensorManager != null) {
            this.sensorManager.unregisterListener(this.sensorListener);
        }
    }

    public interface LFLightSensorListener {
        void onLightChanged(float lux);
    }

    public void setListener(LFLightSensorListener listener) {
        this.listener = listener;
    }
}
