/*
 * Listens to the gravity and magnetic field sensors and turns their latest readings into roll and
 * pitch values, which it sends into an unbounded channel. Each callback stores the reading for its
 * sensor. Once both sensors have reported, every later event produces a rotation matrix and then
 * an orientation. init and resume both register through a guard flag, so repeated calls register
 * only once. cancel unregisters and clears the flag so a later resume can register again.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.dranotix.core.utils.logger.TMLog
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.SensorData
import kotlinx.coroutines.channels.Channel

/**
 * Class used for gathering sensor data.
 */
class SensorDataManager(context: Context): SensorEventListener {

    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null
    /**
     * Set when listeners are registered and cleared in cancel, so a second registration does not
     * double the callbacks.
     */
    private var isListening = false

    /**
     * The capacity is unlimited, so trySend succeeds without blocking the sensor callback, and
     * unread readings stay buffered.
     */
    val data: Channel<SensorData> = Channel(Channel.UNLIMITED)

    /**
     * Initializes the Sensor Data Manager.
     */
    fun init() {
        TMLog.d("SensorDataManager", "init")
        registerListeners()
    }

    /**
     * Resumes the Sensor Data Manager.
     */
    fun resume() {
        TMLog.d("SensorDataManager", "resume")
        registerListeners()
    }

    private fun registerListeners() {
        if (isListening) {
            TMLog.d("SensorDataManager", "Already listening, skipping registration")
            return
        }

        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI)
        isListening = true
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event?.sensor?.type == Sensor.TYPE_GRAVITY) {
            this.gravity = event.values
        }

        if (event?.sensor?.type == Sensor.TYPE_MAGNETIC_FIELD) {
            this.geomagnetic = event.values
        }

        val gravity = this.gravity
        val geomagnetic = this.geomagnetic
        // No reading is emitted until both sensors have reported at least once.
        if (gravity != null && geomagnetic != null) {
            val rotationMatrix = FloatArray(9)
            val success = SensorManager.getRotationMatrix(
                rotationMatrix,
                FloatArray(9),
                gravity,
                geomagnetic
            )
            // getRotationMatrix returns false in some cases, such as free fall, and that event is
            // then dropped.
            if (success) {
                val orientation = FloatArray(3)

                SensorManager.getOrientation(rotationMatrix, orientation)
                // getOrientation fills in azimuth, pitch and roll in radians. Index 2 is used as
                // roll and index 1 as pitch, and azimuth is discarded.
                data.trySend(SensorData(orientation[2], orientation[1]))
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Unused
    }

    /**
     * Cancels the SensorDataManager
     */
    fun cancel() {
        TMLog.d("SensorDataManager", "cancel")
        sensorManager.unregisterListener(this)
        isListening = false
    }
}
