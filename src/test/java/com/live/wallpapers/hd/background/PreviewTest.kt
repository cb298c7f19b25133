/*
 * Drives the wallpaper preview through the running MainActivity under Robolectric. openPreview
 * opens a category, waits until the list reaches the wanted position, clicks that item and returns
 * the WALLPAPER_PREVIEW fragment once its progress bar is gone. unlock then presses the ad button
 * and waits for the setup button. The tests check what the preview saved under filesDir/parallax,
 * the views it shows, the rating dialog after the second closed preview, the intents it starts and
 * the download counts on the test server. Where a test needs live parallax support, it calls
 * parallaxDevice before openPreview.
 */
package com.live.wallpapers.hd.background

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpapers.hd.background.presentation.base.fragment.ProgressDialog
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.rate.RateDialog
import com.live.wallpapers.hd.background.presentation.features.wallpaper.preview_new.WallpaperPreviewFragment
import com.wallpaper.parallax.glrenderer.walpaper.LiveWallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File

class PreviewTest : AppTest() {

    /**
     * Each step waits on the one before. The list needs more than position items. The holder
     * exists only after the scroll is laid out. The fragment is looked up only after the main
     * looper runs the click's transaction. A missing holder or preview fragment makes the !! or
     * the cast throw, so the test fails here rather than later.
     */
    private fun openPreview(main: MainActivity, category: String, position: Int): WallpaperPreviewFragment {
        val list = openCategory(main, category).requireView().findViewById<RecyclerView>(R.id.listWallpapers)
        // A null adapter counts as empty; position 10, for example, needs at least 11 items.
        waitUntil { (list.adapter?.itemCount ?: 0) > position }
        list.scrollToPosition(position)
        // RecyclerView binds the scrolled-to holder only on layout, so without this frame the
        // lookup below gives null.
        nextFrame()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(main.mainLooper).idle()
        val preview = main.supportFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW") as WallpaperPreviewFragment
        // The preview counts as ready only when its progress bar is GONE; the callers read its
        // layers and buttons after this.
        waitUntil { preview.requireView().findViewById<View>(R.id.progressBar).visibility == View.GONE }
        return preview
    }

    private fun WallpaperPreviewFragment.view(id: Int) = requireView().findViewById<View>(id)

    /** Watches the rewarded ad until the wallpaper is unlocked. */
    private fun WallpaperPreviewFragment.unlock() {
        view(R.id.btnShowAd).performClick()
        waitUntil { view(R.id.btnSetupWallpaper).visibility == View.VISIBLE }
    }

    /** A device that can run live parallax wallpapers: the feature and a rotation sensor. */
    private fun parallaxDevice(context: Context) {
        // This sets both the feature flag and a rotation-vector sensor. The tests that skip this
        // call take the still-image path or get the not-supported toast.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true)
        val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
    }

    @Test
    fun previewShowsSavedLayersAndTheSecondCloseOffersRating() {
        val main = launchApp()
        val preview = openPreview(main, "NATURE", 0)

        // Opening the first NATURE item leaves exactly one saved layer, nature1_full.png, and one
        // view in the container. The ad button shows, and the setup button stays hidden until the
        // unlock.
        val layers = File(main.filesDir, "parallax").listFiles()!!
        assertEquals(1, layers.size)
        assertTrue(layers[0].name.endsWith("nature1_full.png"))
        assertEquals(1, (preview.view(R.id.container) as FrameLayout).childCount)
        assertEquals(View.VISIBLE, preview.view(R.id.btnShowAd).visibility)
        assertEquals(View.GONE, preview.view(R.id.btnSetupWallpaper).visibility)

        // Back on the preview removes it. A second back from the category list after this first
        // preview brings no RateDialog.
        preview.view(R.id.btnBack).performClick()
        shadowOf(main.mainLooper).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW"))
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(main.mainLooper).idle()
        assertTrue(main.supportFragmentManager.fragments.none { it is RateDialog })

        // The category list offers the rating once it is back on screen.
        val second = openPreview(main, "NATURE", 1)
        // Closing the second preview with the same two backs does bring the RateDialog.
        second.view(R.id.btnBack).performClick()
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(main.mainLooper).idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is RateDialog })
    }

    @Test
    fun liveWallpaperPreviewPlaysItsSavedVideo() {
        val main = launchApp()
        val preview = openPreview(main, "VIDEO", 0)
        // The VIDEO item saves a single file, a layer.mp4, and the container's first child is a
        // VideoView.
        assertTrue(File(main.filesDir, "parallax").listFiles()!!.single().name.endsWith("layer.mp4"))
        assertTrue((preview.view(R.id.container) as FrameLayout).getChildAt(0) is VideoView)
    }

    @Test
    fun layoutsTheDeviceCannotRunAreToldOnce() {
        val main = launchApp()
        // Without parallaxDevice, the item at position 10 gives the not-supported toast, while two
        // files are still saved in the parallax folder.
        openPreview(main, "NATURE", 10)

        assertEquals("NATURE wallpapers are not supported on this device", ShadowToast.getTextOfLatestToast())
        assertEquals(2, File(main.filesDir, "parallax").listFiles()!!.size)
    }

    @Test
    fun rewardedAdUnlocksTheWallpaperInPreviewAndList() {
        val main = launchApp()
        val preview = openPreview(main, "NATURE", 0)

        // After the unlock, the flag under nature1's name is true in the WALLPAPER_INFO_DATASTORE
        // preferences.
        preview.unlock()
        assertEquals(View.GONE, preview.view(R.id.btnShowAd).visibility)
        assertTrue(main.getSharedPreferences("WALLPAPER_INFO_DATASTORE", Context.MODE_PRIVATE).getBoolean("nature1", false))

        preview.view(R.id.btnBack).performClick()
        shadowOf(main.mainLooper).idle()
        // hostFragment holds the category list again. Its first holder is laid out anew on each
        // check until its lock icon is GONE, so the list shows the unlock without being reopened.
        val list = main.supportFragmentManager.findFragmentById(R.id.hostFragment)!!.requireView().findViewById<RecyclerView>(R.id.listWallpapers)
        waitUntil {
            list.layOut()
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.imgLock)?.visibility == View.GONE
        }
    }

    @Test
    fun setWithParallaxOpensTheLiveWallpaperChooserAndCountsTheDownload() {
        val main = launchApp()
        parallaxDevice(main)
        val preview = openPreview(main, "SPACE", 0)
        preview.unlock()

        // With the parallax support present, setup starts the live wallpaper chooser aimed at
        // LiveWallpaperService. The server then counts one download of space1, and the preview
        // closes.
        preview.view(R.id.btnSetupWallpaper).performClick()
        shadowOf(main.mainLooper).idle()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(
            ComponentName(main, LiveWallpaperService::class.java),
            chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName::class.java)
        )
        waitUntil { server.downloads["space1"] == 1 }
        waitUntil { main.supportFragmentManager.findFragmentByTag("WALLPAPER_PREVIEW") == null }
    }

    @Test
    fun setWithoutLiveWallpapersSetsTheStillImage() {
        val main = launchApp()
        val preview = openPreview(main, "NATURE", 1)
        preview.unlock()

        // With the server out of reach the set fails: the error is told and the progress ends.
        stopServer()
        preview.view(R.id.btnSetupWallpaper).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("Application error") }
        shadowOf(main.mainLooper).idle()
        // The failure leaves no ProgressDialog among the preview's child fragments.
        assertTrue(preview.childFragmentManager.fragments.none { it is ProgressDialog })

        restartServer()
        preview.view(R.id.btnSetupWallpaper).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Wallpaper set" }
        // Only the successful attempt is counted: nature2 has one download, and the system
        // wallpaper now holds a bitmap.
        assertEquals(1, server.downloads["nature2"])
        assertNotNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }
}
