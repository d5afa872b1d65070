package com.solvolia.nudetect;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Hands the sensor events to SamplesDispatcher, whose thread feeds them to the samples.
 */
class SamplesSensorEventListener implements SensorEventListener {

    void start(AbstractSamples samples) {
        SamplesDispatcher.start(samples);
    }

    void stop() {
        SamplesDispatcher.stop();
    }

    /**
     * For devices without a magnetometer: one fixed reading so that orientation can be computed.
     */
    void enqueueFakeMagnetometerEvent() {
        SamplesDispatcher.enqueueFakeMagnetometerEvent();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SamplesDispatcher.enqueue(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
