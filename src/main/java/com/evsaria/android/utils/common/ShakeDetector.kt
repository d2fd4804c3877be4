/*
 * Watches the accelerometer through a lazily fetched SensorManager and calls one registered
 * ShakeListener whenever any axis reading exceeds 20 in magnitude. Calling start registers for
 * events, and stop clears the listener and unregisters. The listener is held through a
 * WeakReference, so once it is garbage-collected, shakes are silently dropped. If the system
 * service is not a SensorManager, start and stop do nothing.
 */
package com.evsaria.android.utils.common

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.lang.ref.WeakReference
import kotlin.math.abs

object ShakeDetector : SensorEventListener {
    /**
     * NONE mode does no locking, so concurrent first access could run the initializer more than
     * once.
     */
    private val sensorManagerLazy = lazy(LazyThreadSafetyMode.NONE) {
        AppContext2.getApplication2().getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }
    private var listener: WeakReference<ShakeListener>? = null

    fun start(l: ShakeListener?) {
        // A null argument returns early and leaves any earlier listener and registration in place.
        l ?: return
        listener = WeakReference(l)
        sensorManager?.let { it.registerListener(this@ShakeDetector, it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL) }
    }

    fun stop() {
        listener?.clear()
        listener = null
        sensorManager?.unregisterListener(this@ShakeDetector)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val V = event.values
        // A shake is any axis exceeding 20 m/s²
        if (abs(V[0]) > 20 || abs(V[1]) > 20 || abs(V[2]) > 20) getListener()?.onShake()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    private fun getListener() = listener?.get()
    private val sensorManager: SensorManager? get() = sensorManagerLazy.value
}
