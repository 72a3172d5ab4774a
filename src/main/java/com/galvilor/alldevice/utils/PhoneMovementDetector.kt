/*
 * Tracks how sharply the phone's acceleration changes and publishes that value through LiveData.
 * setupPhoneMovementDetector registers the class for accelerometer events, and
 * unloadPhoneMovementDetector stops them. Both do nothing on a device without an accelerometer.
 * Each reading updates a smoothed acceleration value that observers of liveAccel receive.
 */
package com.galvilor.alldevice.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData

import com.library.galvilor.AndroidLog

import kotlin.math.sqrt

/**
 * Class to initialize the phone movement detector.
 */
class PhoneMovementDetector(private val activity: AppCompatActivity) : SensorEventListener {
    /**
     * This resolves to "StepListener", so log lines carry that tag.
     */
    private val TAG = StepListener::class.java.simpleName
    private val sensorManager: SensorManager by lazy {
        activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    /**
     * This is null on devices without an accelerometer, and setup and unload check for that case.
     */
    private val phoneMovementDetectorSensor: Sensor? by lazy {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }
    /**
     * Smoothed change in acceleration magnitude: near 0 at rest, larger while the phone is shaken.
     */
    private var mAccel: Float = 0f
    private var mGravity: FloatArray? = null
    /**
     * Starting at Earth gravity means the first reading taken at rest gives a change of about
     * zero.
     */
    private var mAccelCurrent = SensorManager.GRAVITY_EARTH
    private var mAccelLast = SensorManager.GRAVITY_EARTH
    val liveAccel: MutableLiveData<Float> = MutableLiveData()
    interface StepListener {
        fun onStepUpdated(steps: Int)
    }

    fun setupPhoneMovementDetector() {
        if (phoneMovementDetectorSensor != null) {
            // The state is reset so that a new registration does not carry over the value from an
            // earlier session.
            mAccel = 0.00f
            mAccelCurrent = SensorManager.GRAVITY_EARTH
            mAccelLast = SensorManager.GRAVITY_EARTH
            // Sampling period in microseconds
            AndroidLog.i(TAG, "time" + AppConstants.SENSOR_UPDATE_TIME)
            sensorManager.registerListener(this, phoneMovementDetectorSensor, AppConstants.SENSOR_UPDATE_TIME)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            mGravity = event.values.clone()
            val (x, y, z) = mGravity ?: return
            mAccelLast = mAccelCurrent
            // This is the overall acceleration magnitude, independent of how the phone is held.
            mAccelCurrent = sqrt(x * x + y * y + z * z)
            val delta = mAccelCurrent - mAccelLast
            // Each reading keeps 90% of the previous value and adds the new change. For example, a
            // jump from 9.81 to 12.81 takes mAccel from 0 to 3. If the next reading is also 12.81,
            // the value falls to 2.7.
            mAccel = mAccel * 0.9f + delta

            AndroidLog.i(TAG, "mAccel : $mAccel")
        }
        // Observers receive the value after every event.
        liveAccel.value = mAccel
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    fun unloadPhoneMovementDetector() {
        if (phoneMovementDetectorSensor != null) {
            // This removes the listener from every sensor it was registered for.
            sensorManager.unregisterListener(this)
        }
    }
}
