/*
 * Keeps the app's subscription status from Google Play Billing and exposes it to the UI. init must
 * run first: it opens the preferences store and restores the saved premium flag. syncBilling then
 * builds the billing client, loads the two subscription products, marks setup done, recomputes
 * premium from owned subscriptions and may request the paywall. purchase starts a billing flow,
 * and purchasesUpdatedListener acknowledges the result and reports it to the stored listener. Each
 * assignment to isPremium updates both the state flow and the saved preference.
 */
package com.live.wallpapers.hd.background.presentation

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.live.wallpapers.hd.background.data.remote.paywall
import com.live.wallpapers.hd.background.presentation.utils.sendEvent
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserBilling {
    private lateinit var context: Context

    val products = mutableListOf<SkuDetails>()
    private lateinit var billingClient: BillingClient
    /**
     * Set by purchase and cleared to null once a result has been reported.
     */
    private var purchaseResultListener: PurchaseResultListener? = null

    private val _isPremiumFlow = MutableStateFlow(false)
    fun isPremiumFlow() = _isPremiumFlow.asStateFlow()

    /**
     * The observer runs on every assignment, so billingPreferences must already be open; init
     * opens it before its first assignment.
     */
    var isPremium: Boolean by Delegates.observable(false) { _, _, newValue ->
        _isPremiumFlow.value = newValue
        billingPreferences.edit {
            putBoolean(PREF_KEY_IS_PREMIUM, newValue)
        }
    }
    private val _isInitFlow = MutableStateFlow(false)
    fun isInitFlow() = _isInitFlow.asStateFlow()

    /**
     * The JvmName gives Java callers isPremiumNow, so it does not clash with the isPremium()
     * getter generated for the property.
     */
    @JvmName("isPremiumNow")
    fun isPremium() = isPremium

    /**
     * A rendezvous channel, so send suspends until a collector takes the value. Through
     * receiveAsFlow, each value reaches only one collector and is not replayed to later ones.
     */
    private val _showPayWall = Channel<Unit>()
    val showPayWall = _showPayWall.receiveAsFlow()

    private lateinit var billingPreferences: SharedPreferences



    // Acknowledges each purchase and reports the outcome to the pending listener on the main thread.
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        GlobalScope.launch(Dispatchers.Main) {
            // A non-OK result, such as a cancelled flow, returns before any purchase is examined.
            if (billingResult.responseCode != OK) {
                return@launch
            }
            purchases?.forEach { purchase ->
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    purchaseResultListener?.onError("Purchase state ${purchase.purchaseState}")
                    purchaseResultListener = null
                    return@forEach
                }
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                // The acknowledge call runs on IO, then execution resumes on Main, so the listener
                // callbacks below run on the main thread.
                val response = withContext(Dispatchers.IO) {
                    billingClient.acknowledgePurchase(params)
                }

                // An OK acknowledgement grants premium and logs BUY_SUCCESS. Any other code is
                // logged with the BUY_ERROR event and passed to onError.
                if (response.responseCode == OK) {
                    isPremium = true
                    sendEvent(
                        "BUY_SUCCESS"
                    )
                    purchaseResultListener?.onSuccess()
                } else {
                    sendEvent(
                        "BUY_ERROR",
                        bundleOf("errorCode" to response.responseCode)
                    )
                    purchaseResultListener?.onError("Error response code ${response.responseCode}")

                }
                purchaseResultListener = null
            }
        }
    }

    /**
     * Needs the billingClient built by syncBilling. An empty purchase list sets isPremium to
     * false, which overwrites the flag saved earlier.
     */
    suspend fun syncPremium() {
        val purchases = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS).purchasesList
        }
        isPremium = purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
    }

    /**
     * Reading the saved flag and assigning it writes the same value back and seeds _isPremiumFlow.
     * With nothing saved, the value is false.
     */
    fun init(context: Context) {
        this.context = context
        billingPreferences = context.getSharedPreferences(
            NAME_BILLING_STORAGE,
            MODE_PRIVATE
        )
        isPremium = billingPreferences.getBoolean(PREF_KEY_IS_PREMIUM, false)
    }

    fun purchase(
        activity: FragmentActivity,
        sku: String,
        purchaseResultListener: PurchaseResultListener,
    ) {
        // The listener is stored before the lookup. If the sku is not among the loaded products,
        // no flow starts and the listener stays set.
        this.purchaseResultListener = purchaseResultListener
        products.find { it.sku == sku }?.let { sku ->
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(sku).build()
            billingClient.launchBillingFlow(activity, flowParams)
        }
    }

    fun syncBilling() {
        // Builds a new client on each call and routes the results of billing flows to
        // purchasesUpdatedListener.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                GlobalScope.launch {
                    // _isInitFlow becomes true only after a successful setup, but syncPremium runs
                    // whatever the setup result was.
                    if (billingResult.responseCode == OK) {
                        val skuDetailsParams = SkuDetailsParams.newBuilder()
                            .setSkusList(listOf(SKU_MAIN, SKU_ADDITIONAL))
                            .setType(BillingClient.SkuType.SUBS)
                            .build()

                        val result = withContext(Dispatchers.IO) {
                            billingClient.querySkuDetails(skuDetailsParams)
                        }

                        // A null details list leaves products unchanged, while setup is still
                        // marked done.
                        result.skuDetailsList?.let { skuDetailsList ->
                            products.addAll(skuDetailsList)
                        }
                        _isInitFlow.value = true
                    }
                    syncPremium()
                    // The paywall waits for a screen that collects showPayWall.
                    if (!isPremium && Firebase.remoteConfig.getBoolean(Firebase.remoteConfig.paywall)) {
                        _showPayWall.send(Unit)
                    }
                }
            }
        })
    }

    /**
     * Both IDs are queried as subscriptions in syncBilling and matched against SkuDetails.sku in
     * purchase.
     */
    const val SKU_MAIN = "period_7_0_7"
    const val SKU_ADDITIONAL = "trial_30_3_15"

    private const val NAME_BILLING_STORAGE = "BillingStorage"
    private const val PREF_KEY_IS_PREMIUM = "IS_PREMIUM"
}
