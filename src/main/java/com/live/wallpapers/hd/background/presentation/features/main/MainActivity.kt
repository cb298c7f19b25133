/*
 * Hosts the app's single fragment container and owns its banner ad. In onCreate, non-premium users
 * get the reward and interstitial helpers attached and a banner loaded into containerAd. The
 * returned view is kept so that fragments can pause and hide it, or show it again, through stop
 * and resume. The start screen is chosen from remote config.
 */
package com.live.wallpapers.hd.background.presentation.features.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.data.remote.navigationType
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.ads.AdBannerUtils
import com.live.wallpapers.hd.background.presentation.ads.AdInterstitialUtil
import com.live.wallpapers.hd.background.presentation.ads.AdRewardUtil
import com.live.wallpapers.hd.background.presentation.common.NavigationType
import com.live.wallpapers.hd.background.presentation.features.category.old.adapter.CategoryFragment
import com.live.wallpapers.hd.background.presentation.features.category.tab_vertical.CategoryVerticalFragment

class MainActivity : AppCompatActivity(R.layout.activity_main), BannerManager {

    companion object {

        fun intent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }

    /**
     * Stays null for premium users because onCreate loads a banner only otherwise, so stop and
     * resume then do nothing.
     */
    override var adView: AdView? = null

    override fun stop() {
        adView?.pause()
        adView?.visibility = View.GONE
    }

    override fun resume() {
        // Premium status is checked at each call, so once stop has hidden the banner, a user who
        // is now premium keeps it hidden.
        if (!UserBilling.isPremium()) {
            adView?.resume()
            adView?.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pops only the top back-stack entry; the activity finishes only when the stack is empty.
        onBackPressedDispatcher.addCallback(owner = this) {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                finish()
            }
        }

        if (!UserBilling.isPremium()) {
            AdRewardUtil.attachActivity(this@MainActivity)
            AdInterstitialUtil.attachActivity(this@MainActivity)
            adView = AdBannerUtils.loadBannerAd(
                activity = this@MainActivity,
                container = findViewById<FrameLayout>(R.id.containerAd)
            )
        }

        // A recreated activity keeps the screens its fragment manager restored.
        if (savedInstanceState == null) initStartFragment()
    }

    private fun initStartFragment() {
        with(Firebase.remoteConfig) {
            // As an expression, this when must cover every NavigationType value, so a new value
            // needs a branch here.
            val fragment = when (NavigationType.parse(value = getString(navigationType))) {
                NavigationType.OLD -> CategoryFragment.create()
                NavigationType.TABLE -> CategoryVerticalFragment.create()
            }

            // Uses replace without addToBackStack, so a back press on the start screen finishes
            // the activity.
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.hostFragment, fragment)
                .commit()
        }
    }
}
