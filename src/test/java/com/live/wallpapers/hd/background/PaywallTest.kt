/*
 * Covers the paywall reached from a wallpaper list's toolbar: which plans it shows and which one
 * is preselected, buying, restoring with nothing bought, and closing. It also checks what a
 * premium user sees afterwards. Purchases finish only when BillingClient.completeLaunchedPurchase
 * is called, so each test can check the state both before and after.
 */
package com.live.wallpapers.hd.background

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.live.wallpapers.hd.background.presentation.PurchaseResultListener
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.NativeItem
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.item.PremiumAdItem
import com.live.wallpapers.hd.background.presentation.features.main.MainActivity
import com.live.wallpapers.hd.background.presentation.features.premium.PremiumFragment
import com.live.wallpapers.hd.background.presentation.features.premium.SubItem
import com.mikepenz.fastadapter.FastAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PaywallTest : AppTest() {

    /**
     * This opens the CARS list, waits for its paywall menu item to become visible, triggers the
     * item, and idles until the paywall replaces the list.
     */
    private fun openPaywall(main: MainActivity): PremiumFragment {
        val list = openCategory(main, "CARS")
        val toolbar = list.requireView().findViewById<Toolbar>(R.id.toolbar)
        waitUntil { toolbar.menu.findItem(R.id.paywall)?.isVisible == true }
        toolbar.menu.performIdentifierAction(R.id.paywall, 0)
        shadowOf(main.mainLooper).idle()
        return main.supportFragmentManager.findFragmentById(R.id.hostFragment) as PremiumFragment
    }

    /**
     * The plans are the FastAdapter items of the rvSubs list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun PremiumFragment.plans() =
        requireView().findViewById<RecyclerView>(R.id.rvSubs).adapter as FastAdapter<SubItem>

    @Test
    fun plansFromTheStoreWithTheFamousOneChosenAndABuyThatTurnsPremiumOn() {
        val main = launchApp()
        val paywall = openPaywall(main)
        // Plans come from the store asynchronously. Two are expected.
        waitUntil { paywall.plans().itemCount == 2 }

        val plans = (0 until 2).map { paywall.plans().getItem(it)!! }
        assertEquals(listOf("period_7_0_7", "trial_30_3_15"), plans.map { it.model.sku })
        // The second plan, trial_30_3_15, is the preselected one.
        assertEquals(listOf(false, true), plans.map { it.isSelected })

        paywall.requireView().findViewById<View>(R.id.btnResume).performClick()
        // The click only launches the purchase. Premium turns on after completeLaunchedPurchase.
        assertFalse(UserBilling.isPremium)
        BillingClient.completeLaunchedPurchase()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Premium is on" }
        assertTrue(UserBilling.isPremium)
        // After the purchase, the paywall is no longer the host fragment.
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.hostFragment) is PremiumFragment)
    }

    @Test
    fun restoreWithNothingBoughtSaysSoAndCloseGoesBack() {
        val main = launchApp()
        val paywall = openPaywall(main)

        paywall.requireView().findViewById<View>(R.id.btnRestore).performClick()
        // The toast appears once the restore query returns nothing.
        waitUntil { ShadowToast.getTextOfLatestToast() == "No purchases to restore" }
        assertFalse(UserBilling.isPremium)

        paywall.requireView().findViewById<View>(R.id.btnClose).performClick()
        shadowOf(main.mainLooper).idle()
        // Close removes the paywall from the host container.
        assertFalse(main.supportFragmentManager.findFragmentById(R.id.hostFragment) is PremiumFragment)
    }

    @Test
    fun premiumUserSeesNoAdsAndEveryWallpaperUnlocked() {
        val first = launchApp()
        // This buys SKU_ADDITIONAL directly through UserBilling; the listener's results aren't
        // checked.
        UserBilling.purchase(first, UserBilling.SKU_ADDITIONAL, object : PurchaseResultListener {
            override fun onSuccess() {}
            override fun onError(message: String) {}
        })
        BillingClient.completeLaunchedPurchase()
        waitUntil { UserBilling.isPremium }

        // A new main screen, built after premium turned on, creates no banner.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNull(main.adView)
        assertEquals(0, main.findViewById<FrameLayout>(R.id.containerAd).childCount)

        val categories = categoryList(main)
        // The wait for native rows shows the list has filled before the check that no premium row
        // appears.
        waitUntil { categories.rows().any { it is NativeItem } }
        assertTrue(categories.rows().none { it is PremiumAdItem })

        val list = openCategory(main, "NATURE")
        val wallpapers = list.requireView().findViewById<RecyclerView>(R.id.listWallpapers)
        // The first page holds 25 wallpapers.
        waitUntil { (wallpapers.adapter?.itemCount ?: 0) == 25 }
        // For a premium user, the toolbar has no paywall item at all.
        assertNull(list.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.paywall))
    }
}
