/*
 * Checks what the category screens show for the categories served by the stub server. In the
 * vertical list that is the row order with native and premium rows, buying through the premium
 * row, and opening a list that survives recreation. The test also covers the link a fixed category
 * opens and the older tab navigation, which Remote Config picks, with its paywall. Rows are read
 * from the FastAdapter and clicked through their view holders after a tall layout, so every row
 * has one.
 */
package com.live.wallpapers.hd.background

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.features.category.old.adapter.CategoryFragment
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.CategoryItem
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.NativeItem
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.PremiumAdItem
import com.live.wallpapers.hd.background.presentation.features.premium.PremiumFragment
import com.live.wallpapers.hd.background.presentation.features.wallpaper.list.WallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CategoryListTest : AppTest() {

    @Test
    fun tableShowsCategoriesAdsAndAPremiumRowThatBuysAndOpensAList() {
        // The controller is needed later for recreate.
        val controller = launchAppController()
        val main = controller.get()
        val list = categoryList(main)
        // The premium row is added after the categories load, so its arrival marks a filled list.
        waitUntil { list.rows().any { it is PremiumAdItem } }

        val items = list.rows()
        val names = items.filterIsInstance<CategoryItem>().map { it.model.name }
        // These are the seven categories, in server order.
        assertEquals(listOf("NATURE", "SPACE", "CARS", "ANIME", "VIDEO", "CHRISTIAN WALLPAPER", "ISLAMIC WALLPAPER"), names)
        // The premium row goes in at 4, then a native row at 3 and 6 pushes it to 5.
        assertEquals(listOf(3, 6), items.indices.filter { items[it] is NativeItem })
        assertEquals(5, items.indexOfFirst { it is PremiumAdItem })

        // The 20000 px height makes sure the holder for position 5 exists before it is clicked.
        list.layOut(20_000)
        // A tap on the premium row opens the store's sheet for its plan; once bought, the row leaves.
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        // completeLaunchedPurchase finishes the purchase the click launched and returns its SKU.
        assertEquals("trial_30_3_15", BillingClient.completeLaunchedPurchase())
        // The row is removed asynchronously once billing reports the purchase.
        waitUntil { list.rows().none { it is PremiumAdItem } }
        assertTrue(UserBilling.isPremium)
        // After the premium row is removed, position 0 is still the first category.
        assertEquals("NATURE", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        val wallpapers = openCategory(main, "NATURE")
        assertEquals("NATURE", wallpapers.category())
        assertEquals(View.VISIBLE, wallpapers.requireView().findViewById<View>(R.id.toolbar).visibility)

        // A recreated main screen (a rotation) keeps the list that was open.
        controller.recreate()
        // The restored fragment comes back from saved state, not from a new tap.
        val restored = controller.get().supportFragmentManager.findFragmentById(R.id.hostFragment)
        assertEquals("NATURE", (restored as WallpaperFragment).category())
    }

    @Test
    fun fixedCategoriesOpenTheirLinks() {
        val main = launchApp()
        val list = categoryList(main)
        list.layOut(20_000)
        // "jesus" is looked up by id, not name, because this category opens a store link instead
        // of a list.
        val jesus = list.rows().indexOfFirst { (it as? CategoryItem)?.model?.id == "jesus" }
        list.findViewHolderForAdapterPosition(jesus)!!.itemView.performClick()

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Only the market scheme and path are checked, not the package id.
        assertTrue(intent.dataString!!.startsWith("market://details?id="))
    }

    @Test
    fun oldNavigationShowsOneTabPerCategoryAndThePaywallWhenBillingAsks() {
        // The values must be set before launch, because the app reads them when it starts.
        remoteConfig("navigation_type" to "old", "paywall" to "true")
        val main = launchApp()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.hostFragment) as CategoryFragment
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // There is one tab per category, the same seven as in the vertical list.
        assertEquals(7, tabs.tabCount)
        assertEquals("NATURE", tabs.getTabAt(0)!!.text)
        // The pager holds one page per tab.
        assertEquals(7, fragment.requireView().findViewById<ViewPager2>(R.id.viewPager).adapter!!.itemCount)

        // The paywall lands in the child container some time after the screen opens.
        waitUntil { fragment.childFragmentManager.findFragmentById(R.id.fragmentContainerView) is PremiumFragment }
    }
}
