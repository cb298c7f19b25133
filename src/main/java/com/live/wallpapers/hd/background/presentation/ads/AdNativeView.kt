/*
 * Custom view that shows the shared native ad inside an inflated NativeAdView and hides it for
 * premium users. While attached, it listens to AdNativeUtil, fills the asset views from each ad,
 * and collects the premium flow to toggle the container. Detaching undoes both, so the view can be
 * attached again.
 */
package com.live.wallpapers.hd.background.presentation.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.wallpapers.hd.background.R
import com.live.wallpapers.hd.background.presentation.UserBilling
import com.live.wallpapers.hd.background.presentation.common.visibleIfNeed
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AdNativeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    lateinit var container: NativeAdView

    /**
     * A SupervisorJob on the main dispatcher, so flow updates touch views on the UI thread.
     * cancelChildren on detach leaves the job itself usable for the next attach.
     */
    private val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main
    private val coroutineScope = CoroutineScope(coroutineContext)
    /**
     * Holds the last value delivered by the listener, including null, so the premium collector can
     * tell whether there is anything to show.
     */
    val nativeAd = AtomicReference<NativeAd?>(null)

    private val adNativeListener = AdNativeUtil.AdNativeListener {
        nativeAd.set(it)
        if (it != null) {
            sendEvent("SHOW_ADS_NATIVE")
            container.visibleIfNeed()
            (container.headlineView as TextView).text = it.headline
            container.mediaView!!.setMediaContent(it.mediaContent)
            container.mediaView!!.visibleIfNeed()
            // Each optional asset is either shown or set to GONE for every ad. The same views are
            // reused, so a later ad that lacks an asset must not show leftovers from an earlier
            // one.
            if (it.body == null) {
                container.bodyView!!.visibility = View.GONE
            } else {
                container.bodyView!!.visibility = View.VISIBLE
                (container.bodyView as TextView).text = it.body
            }

            if (it.callToAction == null) {
                container.callToActionView!!.visibility = View.GONE
            } else {
                container.callToActionView!!.visibility = View.VISIBLE
                (container.callToActionView as Button).text = it.callToAction
            }

            if (it.icon == null) {
                container.iconView!!.visibility = View.GONE
            } else {
                container.iconView!!.visibility = View.VISIBLE
                (container.iconView as ImageView).setImageDrawable(it.icon!!.drawable)
            }
            container.setNativeAd(it)
        }
        else {
            container.visibility = View.GONE
        }
    }

    init {
        // Inflation and asset wiring run at construction, so container is set before
        // onAttachedToWindow registers the listener, which uses it at once.
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.view_native_ad, this)
        container = findViewById(R.id.container_native)
        container.mediaView = findViewById(R.id.mediaView)
        container.iconView = findViewById(R.id.icon)
        container.bodyView = findViewById(R.id.tvTitleBody)
        container.headlineView = findViewById(R.id.tvName)
        container.callToActionView = findViewById(R.id.btnSite)
    }

    override fun onAttachedToWindow() {
        coroutineScope.launch {
            UserBilling.isPremiumFlow().collect { premium ->
                if (nativeAd.get() != null) {
                    container.isVisible = !premium
                }
            }
        }
        // addListener replays the current ad synchronously, so the view fills in here without
        // waiting for a new load.
        AdNativeUtil.addListener(adNativeListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        coroutineContext.cancelChildren()
        AdNativeUtil.removeListener(adNativeListener)
        super.onDetachedFromWindow()
    }
}
