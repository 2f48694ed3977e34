/*
 * Turns accelerometer readings into portrait or landscape values on a BehaviorSubject, read
 * through orientationObservable. context must be set before start(), because the lazy sensor
 * manager is first looked up there; start registers this listener at UI rate and stop unregisters
 * it.
 */
package uk.co.valroro.helpers

import android.content.Context
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import javax.inject.Inject
import rx.Observable
import rx.subjects.BehaviorSubject
import kotlin.math.abs

/**
 * Reports how the device is held (Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE) from
 * the accelerometer, also when the screen orientation is locked. Emits only changes, between start()
 * and stop().
 */
class SensorOrientationChecker : SensorEventListener {

    @Inject
    lateinit var context: Context
    /**
     * Lazy: first read before context is injected throws.
     */
    private val sensorManager by lazy { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager? }
    private val orientation = BehaviorSubject.create<Int>()

    fun start() {
        // With no accelerometer nothing is registered, so nothing is ever emitted.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager!!.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    /**
     * The subject replays its latest value to each new subscriber; distinctUntilChanged drops
     * repeats within one subscription.
     */
    fun orientationObservable(): Observable<Int> = orientation.distinctUntilChanged()

    override fun onSensorChanged(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        // Compares gravity along the x and y axes: x=9.5, y=0.8 gives landscape; equal magnitudes
        // give portrait.
        orientation.onNext(if (abs(y) >= abs(x)) Configuration.ORIENTATION_PORTRAIT else Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
