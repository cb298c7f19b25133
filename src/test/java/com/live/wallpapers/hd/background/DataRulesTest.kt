/*
 * Calls the app's data rules directly, with repositories and use cases taken from the running Koin
 * container. It covers what parallax needs from the device, how parallax layers are saved and
 * recorded in the preferences that Parallax reads, when wallpapers count as unlocked, when the
 * list ends, and how launches and the app's age are counted. Each wallpaper's files point at the
 * stub server, whose request log shows how often a file was downloaded.
 */
package com.live.wallpapers.hd.background

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import com.live.wallpapers.hd.background.data.datasources.ToastDataSource
import com.live.wallpapers.hd.background.data.datasources.UserInfoDataSource
import com.live.wallpapers.hd.background.domain.base.response.Success
import com.live.wallpapers.hd.background.domain.features.parallax.ParallaxSetUpUseCase
import com.live.wallpapers.hd.background.domain.features.wallpaper.NoDataAvailable
import com.live.wallpapers.hd.background.domain.models.ParallaxException
import com.live.wallpapers.hd.background.domain.models.ParallaxStatus
import com.live.wallpapers.hd.background.domain.models.WallpaperItem.WallpaperModel
import com.live.wallpapers.hd.background.domain.models.WallpaperInfo
import com.live.wallpapers.hd.background.domain.repositories.IParallaxRepository
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperInfoRepository
import com.live.wallpapers.hd.background.domain.repositories.IWallpaperRepository
import com.live.wallpapers.hd.background.domain.repositories.WallpaperGetParameters
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.wallpaper.parallax.preferences.ParallaxPreferenceManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import java.util.concurrent.TimeUnit

class DataRulesTest : AppTest() {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * This resolves any bound type from the global Koin container by its reified type.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * Each layout name becomes a URL under the stub server's files/ path, in the NATURE category.
     */
    private fun wallpaper(id: String, type: String, vararg layouts: String) =
        WallpaperModel(id, "", "", type, layouts.map { server.baseUrl() + "files/$it" }, "NATURE", false)

    @Test
    fun parallaxCheckUpNeedsALiveWallpaperServiceAndASensorForLayouts() = runBlocking {
        val parallax = get<IParallaxRepository>()
        // Without the live-wallpaper feature, even a SIMPLE wallpaper fails, and it fails with no
        // toast.
        val simple = parallax.checkUp(wallpaper("a", "SIMPLE")) as ParallaxStatus.Error
        assertEquals(ParallaxException.CLWServiceUnavailable, simple.parallaxException)
        assertNull(simple.toastUi)

        // Once the feature is on, SIMPLE passes. LAYOUTS also needs a rotation-vector sensor,
        // which Robolectric doesn't have by default.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LIVE_WALLPAPER, true)
        assertEquals(ParallaxStatus.Success, parallax.checkUp(wallpaper("a", "SIMPLE")))
        val layouts = parallax.checkUp(wallpaper("b", "LAYOUTS")) as ParallaxStatus.Error
        assertEquals(ParallaxException.RVSUnavailable, layouts.parallaxException)
        assertNotNull(layouts.toastUi)
        // The toast of a type is told once, until the next start clears it.
        assertNull((parallax.checkUp(wallpaper("b", "LAYOUTS")) as ParallaxStatus.Error).toastUi)
        // Clearing the toast source stands for a new app start, so the toast is returned again.
        get<ToastDataSource>().clear()
        assertNotNull((parallax.checkUp(wallpaper("b", "LAYOUTS")) as ParallaxStatus.Error).toastUi)

        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // With the sensor added, the same LAYOUTS wallpaper passes.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        assertEquals(ParallaxStatus.Success, parallax.checkUp(wallpaper("b", "LAYOUTS")))
    }

    @Test
    fun setUpSavesLayersOnceAndRecordsThemForTheWallpaper() = runBlocking {
        val setUp = get<ParallaxSetUpUseCase>()
        val layered = wallpaper("l", "LAYOUTS", "l_back.png", "l_front.png")
        // The result holds one local path per layout, so two layouts give two paths.
        val paths = (setUp(layered) as Success).data
        assertEquals(2, paths.size)
        // A second setup returns the same paths. The server log shows the back layer was fetched
        // only once.
        assertEquals(paths, (setUp(layered) as Success).data)
        assertEquals(1, server.requests.count { it == "/files/l_back.png" })

        val preferences = ParallaxPreferenceManager.get(context)
        // This is the "sample: " format that Parallax.show splits, with each path followed by a
        // space.
        assertEquals("sample: ${paths[0]} ${paths[1]} ", preferences.getString("sample", null))
        assertTrue(preferences.getBoolean("isParallax", false))

        // A LIVE wallpaper is recorded with the "video: " prefix and turns parallax off.
        val live = (setUp(wallpaper("v", "LIVE", "v.mp4")) as Success).data
        assertEquals("video: ${live[0]} ", preferences.getString("sample", null))
        assertFalse(preferences.getBoolean("isParallax", true))
    }

    @Test
    fun wallpapersAreUnlockedByTheirStoredInfoOrByPremiumAndAnEmptyPageEndsTheList() = runBlocking {
        val wallpapers = get<IWallpaperRepository>()
        // cars1 is stored as unlocked and nature1 as locked.
        get<IWallpaperInfoRepository>().addData(WallpaperInfo("cars1", true))
        get<IWallpaperInfoRepository>().addData(WallpaperInfo("nature1", false))
        // The CARS category serves a single wallpaper on its first page.
        val cars = wallpapers.getWallpapers(WallpaperGetParameters("CARS", 0, 25)).single() as WallpaperModel
        assertTrue(cars.activated)
        // The mini image URL is built from the server base plus files/<id>_mini.png.
        assertEquals(server.baseUrl() + "files/cars1_mini.png", cars.miniPhotoUrl)
        // Without premium, the stored false keeps the first NATURE wallpaper locked.
        assertFalse((wallpapers.getWallpapers(WallpaperGetParameters("NATURE", 0, 1)).single() as WallpaperModel).activated)

        UserBilling.isPremium = true
        // With premium on, the NATURE wallpaper at offset 1 comes back unlocked.
        assertTrue((wallpapers.getWallpapers(WallpaperGetParameters("NATURE", 1, 1)).single() as WallpaperModel).activated)
        // A page that starts at 25 in CARS is empty, which the repository reports by throwing
        // NoDataAvailable.
        assertTrue(runCatching { wallpapers.getWallpapers(WallpaperGetParameters("CARS", 25, 25)) }.exceptionOrNull() is NoDataAvailable)
    }

    @Test
    fun launchesAreCountedOncePerCalendarDayAndAgeInSixHourSteps() {
        val userInfo = get<UserInfoDataSource>()
        val now = System.currentTimeMillis()
        // With no launch date stored yet, the day counts as passed.
        assertTrue(userInfo.isLaunchAppDatePassed())
        // A date a day earlier also counts as passed. Writing today's date makes the day not
        // passed.
        userInfo.writeLaunchAppDate(now - TimeUnit.DAYS.toMillis(1))
        assertTrue(userInfo.isLaunchAppDatePassed())
        userInfo.writeLaunchAppDate(now)
        assertFalse(userInfo.isLaunchAppDatePassed())
        // The count shows the two dates written above.
        assertEquals(2, userInfo.getCountLaunchAppDate())

        // With the first launch set 30 hours back, the age is 30 / 6 = 5 six-hour steps.
        context.getSharedPreferences(UserInfoDataSource.PREF_FILE_NAME, Context.MODE_PRIVATE).edit()
            .putLong(UserInfoDataSource.PREF_KEY_FIRST_LAUNCH, now - TimeUnit.HOURS.toMillis(30)).commit()
        assertEquals(5, userInfo.getDaysFromFirstLaunch())
    }
}
