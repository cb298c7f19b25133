/*
 * Shows the parallax layers recorded in the preferences inside a container that init must supply
 * first, and shifts them with the device's rotation. show rebuilds the layer list from the
 * "sample" string and ends by calling onResume, which registers for rotation-vector events only
 * when layers exist and "isParallax" is on. Each onSensorChanged then moves every layer in
 * proportion to its depth. clear unregisters the listener and drops the container and layers, so
 * show does nothing until init runs again. onDestroy only unregisters.
 */
package com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.wallpaper.parallax.preferences.ParallaxPreferenceManager

/**
 * Shows in the preview the layers that ParallaxRepository recorded: "sample: " lists still images,
 * "video: " videos, back to front. With parallax on, the rotation sensor moves each layer by up to
 * "range" dp, the front one most.
 */
class Parallax(private val context: Context) : SensorEventListener {

    /**
     * "sample", "isParallax" and "range" are all read from this store; show and onSensorChanged
     * read them on every call.
     */
    private val preferences = ParallaxPreferenceManager.get(context)
    /**
     * This is null when the service is missing, and every sensor call is then skipped.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var container: FrameLayout? = null
    /**
     * Back to front, in the order the views were added to the container; index 0 is the back
     * layer.
     */
    private val layers = mutableListOf<View>()

    fun init(container: FrameLayout) {
        this.container = container
    }

    fun show() {
        // Without init, or after clear, show returns without building anything.
        val container = container ?: return
        container.removeAllViews()
        // Layers from an earlier show are dropped before rebuilding. If "sample" is missing, the
        // container stays empty.
        layers.clear()
        // A value such as "sample: /a.png /b.png " yields " /a.png /b.png " after the colon, then
        // ["/a.png", "/b.png"] once the blank pieces from the trailing space are filtered out.
        val sample = preferences.getString("sample", null) ?: return
        // Any prefix other than "video:" is treated as still images.
        val isVideo = sample.startsWith("video:")
        sample.substringAfter(":").split(" ").filter { it.isNotBlank() }.forEach { path ->
            val layer = if (isVideo) {
                VideoView(context).apply {
                    setVideoPath(path)
                    setOnPreparedListener { it.isLooping = true }
                    start()
                }
            } else {
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageBitmap(BitmapFactory.decodeFile(path))
                }
            }
            container.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layers += layer
        }
        // The listener is registered only after the layers exist, because onResume returns early
        // on an empty list.
        onResume()
    }

    fun onResume() {
        // When parallax is off, the layers stay unmoved at translation 0.
        if (layers.isEmpty() || !preferences.getBoolean("isParallax", false)) return
        sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun clear() {
        sensorManager?.unregisterListener(this)
        container?.removeAllViews()
        container = null
        layers.clear()
    }

    fun onDestroy() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val rotation = FloatArray(9)
        val orientation = FloatArray(3)
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        // This converts dp to px. For example, range 10 at density 2 gives 20 px.
        val range = preferences.getInt("range", 10) * context.resources.displayMetrics.density
        layers.forEachIndexed { index, layer ->
            val depth = (index + 1f) / layers.size
            // orientation[2] is roll in radians. A roll of 0.1 with 20 px range moves the front
            // layer 2 px and the back layer 1 px; pitch drives Y the same way.
            layer.translationX = orientation[2] * range * depth
            layer.translationY = orientation[1] * range * depth
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
