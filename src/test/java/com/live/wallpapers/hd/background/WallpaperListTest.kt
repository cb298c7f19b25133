/*
 * Checks paging of a category list by reading the adapter's private items list through reflection
 * and the requests the test server received. NATURE loads 25 wallpapers with skip=0, then more
 * with skip=25, then asks skip=50 once. SPACE, with the server stopped, shows the error view until
 * Try again loads its 3 items.
 */
package com.live.wallpapers.hd.background

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.live.wallpapers.hd.background.domain.models.WallpaperItem
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperFragment
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.adapter.WallpaperAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WallpaperListTest : AppTest() {

    fun WallpaperFragment.list() = requireView().findViewById<RecyclerView>(R.id.listWallpapers)

    private fun WallpaperFragment.items(): List<WallpaperItem> {
        val adapter = list().adapter as WallpaperAdapter
        // Reflection throws NoSuchFieldException if the field is renamed. toList copies the list,
        // so a later page does not change a result already taken.
        val field = WallpaperAdapter::class.java.getDeclaredField("items").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(adapter) as List<WallpaperItem>).toList()
    }

    @Test
    fun pagesOfWallpapersWithBannersLocksAndEndOfData() {
        val main = launchApp()
        val fragment = openCategory(main, "NATURE")
        // 27 is 25 wallpapers plus banners at indices 9 and 19.
        waitUntil { fragment.items().size == 27 }

        val first = fragment.items()
        assertEquals(listOf(9, 19), first.indices.filter { first[it] is WallpaperItem.BannerModel })
        assertTrue(server.requests.any { it.startsWith("/get?category=NATURE&skip=0&limit=25") })

        val list = fragment.list()
        list.layOut()
        val lock = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imgLock)
        waitUntil { lock.visibility == View.VISIBLE }

        list.scrollBy(0, 100_000)
        // 30 + 3 means the short second page brings the wallpapers to 30, and a third banner is
        // added.
        waitUntil { fragment.items().size == 30 + 3 }
        assertTrue(server.requests.any { it.startsWith("/get?category=NATURE&skip=25&limit=25") })

        // The last page is short and already in view: scroll back up a little, then down again.
        list.layOut()
        list.scrollBy(0, -500)
        list.scrollBy(0, 100_000)
        waitUntil { server.requests.any { it.startsWith("/get?category=NATURE&skip=50&limit=25") } }
        shadowOf(main.mainLooper).idle()
        list.scrollBy(0, -500)
        list.scrollBy(0, 100_000)
        shadowOf(main.mainLooper).idle()
        // Once the skip=50 answer has come, scrolling to the bottom again sends no second request
        // for it, and no error shows.
        assertEquals(1, server.requests.count { it.startsWith("/get?category=NATURE&skip=50") })
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.errorContainer).visibility)
    }

    @Test
    fun serverDownShowsErrorAndTryAgainLoadsThePage() {
        val main = launchApp()
        stopServer()
        val fragment = openCategory(main, "SPACE")
        val errorContainer = fragment.requireView().findViewById<View>(R.id.errorContainer)
        waitUntil { errorContainer.visibility == View.VISIBLE }

        restartServer()
        fragment.requireView().findViewById<View>(R.id.btnTryAgain).performClick()
        waitUntil { fragment.items().size == 3 }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.circularProgressBar).visibility)
    }
}
