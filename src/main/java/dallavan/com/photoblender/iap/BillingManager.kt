/*
 * Connects to Google Play Billing, loads product details and owned purchases, and starts purchase
 * flows for a monthly or yearly subscription plan or a lifetime product. After a successful
 * connection it waits one second, then queries details and purchases. Detail responses fill
 * productDetailsMap, priceMap and subscriptionOffers, which the purchase methods and price getters
 * read. Purchase results go through grantPremium or revokePremium, which keep premiumFlag,
 * MyApplication.sharedFlag, the stored preference and the listeners in step. Call start or
 * resetConnection before buying; until details arrive, a purchase attempt shows a toast and
 * reconnects.
 */
package dallavan.com.photoblender.iap

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import dallavan.com.photoblender.MyApplication
import dallavan.com.photoblender.utils.AppPrefs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.common.collect.ImmutableList
import com.photo.editor.collage.maker.photoblender.R
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Central billing bridge for in-app purchases and subscriptions.
 */
open class BillingManager {
    protected var appContext: Context? = null
    protected var billingClient: BillingClient? = null
    /**
     * Set to true by grantPremium. refreshPurchases clears it before querying again, which lets
     * revokePremium act when no owned purchase is found.
     */
    protected var premiumFlag = AtomicBoolean(false)
    /**
     * Keyed by the productId from each details response. The purchase methods need an entry here;
     * without one they toast and reconnect.
     */
    private val productDetailsMap = HashMap<String, ProductDetails>()
    /**
     * Keys are the product id for one-time products and "<productId>_<basePlanId>" for
     * subscription base plans, for example subsProductId + "_monthly".
     */
    private val priceMap = HashMap<String, String>()
    private val listeners = ArrayList<PremiumListener?>()
    /**
     * Set when any subscription offer carries an offerId. Cleared on each successful connect
     * before details are fetched again.
     */
    protected var introOfferAvailable = AtomicBoolean(false)
    /**
     * Holds one of the STATE_* values from the companion object.
     */
    protected var connectionState = AtomicInteger(0)
    /**
     * Counts connect() calls since the last reset. Retries stop being scheduled once this reaches
     * MAX_CONNECT_ATTEMPTS.
     */
    protected var connectAttempts = 0
    protected val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Token of the last purchased one-time item reported by queryPurchases. restorePurchase
     * consumes it.
     */
    private var lastPurchaseToken: String? = null
    /**
     * Keyed as "<requested productId>_<type>", for example subsProductId + "_subs".
     */
    var subscriptionOffers = HashMap<String, List<ProductDetails.SubscriptionOfferDetails>>()
    /**
     * Installed only by start. On code 0 with a list, each purchase in state 1 is acknowledged if
     * needed and grants premium. Code 7 also grants premium, and any other code goes to
     * logResponseCode.
     */
    protected val purchaseListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == 1) {
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                    grantPremium()
                }
            }
        } else if (billingResult.responseCode == 7) {
            grantPremium()
        } else {
            logResponseCode(billingResult.responseCode)
        }
    }

    protected var subsProductId = "com.package.iap.vip_subs.v2"
    protected var lifetimeProductId = "com.package.iap.vip_lifetime"

    /**
     * Key matches the priceMap entry for the "monthly" base plan. The literal is returned only
     * when there is neither a fetched nor a cached price.
     */
    val monthlyPrice: String
        get() = readPrice("${subsProductId}_monthly", "\$5.99")

    val yearlyPrice: String
        get() = readPrice("${subsProductId}_yearly", "\$27.99")

    /**
     * Keys on the companion constant LIFETIME_PRODUCT_ID rather than the lifetimeProductId field.
     */
    val lifetimePrice: String
        get() = readPrice(LIFETIME_PRODUCT_ID, "\$35.99")

    val reconnectRunnable: () -> Unit = { connect() }

    // Single Runnable instance so a pending reconnect can be cancelled
    private val reconnectTask = Runnable { reconnectRunnable() }

    /**
     * True only after a setup callback has stored STATE_CONNECTED.
     */
    val isConnected: Boolean
        get() = connectionState.get() == 2

    val isIntroOfferAvailable: Boolean
        get() = introOfferAvailable.get()

    /**
     * Purchases a monthly subscription if available.
     */
    fun purchaseMonthly(activity: Activity) {
        // purchaseWithPlan first tries an offer with an offerId on the monthly base plan, then the
        // plain base plan.
        purchaseWithPlan(activity, subsProductId, MONTHLY_PLAN)
    }

    /**
     * Purchases a yearly subscription if available.
     */
    fun purchaseYearly(activity: Activity) {
        purchaseWithPlan(activity, subsProductId, YEARLY_PLAN)
    }

    fun purchaseLifetime(activity: Activity) {
        // Launches the flow with no offer token, as one-time products need none.
        purchaseProduct(activity, lifetimeProductId)
    }

    fun refreshPremium() {
        // Grants premium directly without querying the store.
        grantPremium()
    }

    fun restorePurchase() {
        // Does nothing until queryPurchases has recorded a one-time purchase token. Consumption is
        // asynchronous and its result is ignored.
        lastPurchaseToken?.let { consumePurchase(it) }
    }

    /**
     * Registers a premium status listener for UI sync.
     */
    fun addListener(listener: PremiumListener?) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Removes a previously registered listener.
     */
    fun removeListener(listener: PremiumListener?) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Restarts the billing connection.
     */
    fun resetConnection(context: Context) {
        // Cancels any pending retry so it cannot run alongside the fresh connection. Zeroing the
        // counter gives the new client the full number of attempts.
        mainHandler.removeCallbacks(reconnectTask)
        connectAttempts = 0
        start(context)
    }

    /**
     * Initializes the billing client and syncs purchases.
     */
    fun initialize(context: Context) {
        // Unlike start, this client has an empty purchases-updated listener and never schedules a
        // retry. Setup marks the state connected whatever the result code, but queries purchases
        // only on code 0.
        connectionState.set(STATE_CONNECTING)
        appContext = context
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener { _, _ -> }
            .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                connectionState.set(STATE_DISCONNECTED)
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                connectionState.set(STATE_CONNECTED)
                if (billingResult.responseCode == 0) {
                    queryPurchases("inapp")
                    queryPurchases("subs")
                }
            }
        })
    }

    fun start(context: Context) {
        appContext = context
        // Replaces any existing client with one that routes purchase updates to purchaseListener.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchaseListener)
            .enablePendingPurchases()
            .build()
        connect()
    }

    fun refreshPurchases() {
        // No-op unless connected. Clearing the flag first lets revokePremium take effect if
        // neither query finds an active purchase.
        if (!isConnected) return
        premiumFlag.set(false)
        queryPurchases("subs")
        queryPurchases("inapp")
    }

    fun queryAllProducts() {
        queryProductDetails(lifetimeProductId, "inapp")
        queryProductDetails(subsProductId, "subs")
    }

    private fun logResponseCode(responseCode: Int) {
        // Maps known response codes to their names and any other code to "NONE".
        val bundle = Bundle()
        bundle.putString(
            "code",
            when (responseCode) {
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
                BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
                BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
                BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
                BillingClient.BillingResponseCode.ERROR -> "ERROR"
                BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
                else -> "NONE"
            }
        )
    }

    private fun grantPremium() {
        // Runs once per purchased item, so listeners may get onPremiumGranted several times in one
        // refresh.
        premiumFlag.set(true)
        MyApplication.sharedFlag = true
        appContext?.let { AppPrefs.setPremium(it, true) }
        for (listener in listeners) {
            listener?.onPremiumGranted()
        }
    }

    protected fun revokePremium() {
        // Runs only while the premium flag is unset
        if (premiumFlag.compareAndSet(false, false)) {
            // Clears both the shared flag and the stored preference before notifying listeners.
            MyApplication.sharedFlag = false
            appContext?.let { AppPrefs.setPremium(it, false) }
            for (listener in listeners) {
                listener?.onPremiumRevoked()
            }
        }
    }

    private fun queryPurchases(type: String) {
        val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
        val client = billingClient
        if (client != null) {
            client.queryPurchasesAsync(params) { billingResult, purchases ->
                Log.d("ttt", "queryPurchasesAsync")
                if (purchases.isEmpty()) {
                    revokePremium()
                } else if (billingResult.responseCode == 0) {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == 1) {
                            if (type == "inapp") {
                                // Only one-time purchase tokens are kept, for restorePurchase.
                                lastPurchaseToken = purchase.purchaseToken
                            }
                            if (!purchase.isAcknowledged) {
                                acknowledgePurchase(purchase)
                            }
                            grantPremium()
                        } else {
                            revokePremium()
                        }
                    }
                }
            }
        }
    }

    fun consumePurchase(purchaseToken: String) {
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
        // The consume result is ignored.
        billingClient?.consumeAsync(params) { _, _ -> }
    }

    protected fun acknowledgePurchase(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val client = billingClient
        if (client != null) {
            // The acknowledge result is ignored. Nothing is sent when there is no client.
            client.acknowledgePurchase(params) { }
        }
    }

    protected fun queryProductDetails(productId: String, type: String) {
        // Requests exactly one product per call.
        val productList = ImmutableList.of(
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
        )
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetailsList ->
            if (billingResult.responseCode == 0) {
                for (productDetails in productDetailsList) {
                    productDetailsMap[productDetails.productId] = productDetails
                    if (productDetails.productType == "inapp") {
                        val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
                        if (oneTimePurchaseOfferDetails != null &&
                            oneTimePurchaseOfferDetails.formattedPrice != null
                        ) {
                            priceMap[productDetails.productId] = oneTimePurchaseOfferDetails.formattedPrice
                        }
                    } else {
                        // Subscriptions without offer details are skipped.
                        val offers = productDetails.subscriptionOfferDetails ?: continue
                        // Uses the requested productId and type, so this map and priceMap use
                        // different key schemes.
                        subscriptionOffers["${productId}_$type"] = offers
                        for (d in offers) {
                            if (d.offerId != null) {
                                // Any offer with an offerId marks an intro offer, even one with no
                                // pricing phases.
                                introOfferAvailable.set(true)
                            }
                            if (d.pricingPhases.pricingPhaseList.isEmpty()) continue
                            val phase = d.pricingPhases.pricingPhaseList.first()
                            // Only base plans (no offerId) supply prices, taken from the first
                            // pricing phase. This produces keys like "<id>_monthly" that
                            // monthlyPrice reads.
                            if (d.offerId == null) {
                                priceMap[productDetails.productId + "_" + d.basePlanId] = phase.formattedPrice
                            }
                        }
                    }
                }
            } else {
                Log.d("tttt", "queryProductDetailsAsync $billingResult")
            }
        }
    }

    /**
     * Lookup order is the fetched price, then the last value saved under "iap_<id>", then the
     * fallback. A fetched price is written back to preferences on every read.
     */
    private fun readPrice(productId: String, fallback: String): String {
        val storedPrice = priceMap[productId]
        if (storedPrice != null) {
            appContext?.let { AppPrefs.putString2(it, "iap_$productId", storedPrice) }
            return storedPrice
        }
        val cachedPrice = appContext?.let { AppPrefs.getString2(it, "iap_$productId") }
        return cachedPrice ?: fallback
    }

    /**
     * Returns true only when a billing flow was launched.
     */
    private fun purchaseProduct(activity: Activity, productId: String): Boolean {
        if (productDetailsMap.containsKey(productId)) {
            val details = productDetailsMap[productId]
            if (details != null) {
                launchBillingFlow(activity, details, null)
                return true
            }
        } else {
            appContext?.let {
                Toast.makeText(it, it.getString(R.string.product_not_found), Toast.LENGTH_SHORT).show()
            }
            // Rebuilds the client and reconnects, so a later tap can find the details.
            resetConnection(activity.applicationContext)
        }
        return false
    }

    private fun connect() {
        // The counter goes up before each attempt, including retries posted by reconnectTask.
        connectAttempts++
        connectionState.set(STATE_CONNECTING)
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                connectionState.set(STATE_DISCONNECTED)
                if (connectAttempts < MAX_CONNECT_ATTEMPTS) {
                    // Posts the shared reconnectTask instance so resetConnection can cancel it.
                    mainHandler.postDelayed(reconnectTask, 2500L)
                }
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Acts one second later. On a non-zero code nothing runs: the state stays
                // connecting and no retry is posted.
                mainHandler.postDelayed(
                    {
                        if (billingResult.responseCode == 0) {
                            connectionState.set(STATE_CONNECTED)
                            // Reset so the new detail responses decide it again.
                            introOfferAvailable.set(false)
                            queryProductDetails(lifetimeProductId, "inapp")
                            queryProductDetails(subsProductId, "subs")
                            queryPurchases("subs")
                            queryPurchases("inapp")
                        }
                    },
                    1000L
                )
            }
        })
    }

    /**
     * Scans the offers twice: first for an offer with an offerId on the requested base plan, then
     * for any entry on that base plan.
     */
    private fun purchaseWithPlan(
        activity: Activity,
        productId: String,
        planId: String
    ): Boolean {
        if (productDetailsMap.containsKey(productId)) {
            val details = productDetailsMap[productId]
            if (details != null) {
                val offerDetailsList = details.subscriptionOfferDetails
                if (offerDetailsList != null) {
                    for (offerDetails in offerDetailsList) {
                        // First pass picks an offer with an offerId, so an intro offer is
                        // preferred when one exists.
                        if (planId == offerDetails.basePlanId && offerDetails.offerId != null) {
                            launchBillingFlow(activity, details, offerDetails.offerToken)
                            return true
                        }
                    }
                    for (offerDetails in offerDetailsList) {
                        // Second pass takes the first entry on the base plan.
                        if (planId == offerDetails.basePlanId) {
                            launchBillingFlow(activity, details, offerDetails.offerToken)
                            return true
                        }
                    }
                }
            }
        } else {
            appContext?.let {
                Toast.makeText(it, it.getString(R.string.product_not_found), Toast.LENGTH_SHORT).show()
            }
            resetConnection(activity.applicationContext)
        }
        return false
    }

    private fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String? = null
    ) {
        // Subscription purchases pass an offer token. One-time products pass null and build params
        // without one.
        val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> = if (offerToken != null) {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )
        } else {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )
        }
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        val client = billingClient
        if (client != null) {
            // The launch result is ignored. The outcome arrives through the client's
            // purchases-updated listener.
            client.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Implementations are called by grantPremium and revokePremium.
     */
    interface PremiumListener {
        fun onPremiumGranted()

        fun onPremiumRevoked()
    }

    companion object {
        const val LIFETIME_PRODUCT_ID = "com.package.iap.vip_lifetime"
        const val SUBS_PRODUCT_ID = "com.package.iap.vip_subs.v2"

        /**
         * These values are stored in connectionState.
         */
        const val STATE_IDLE = 0
        const val STATE_CONNECTING = 1
        const val STATE_CONNECTED = 2
        const val STATE_DISCONNECTED = 3

        const val ONE_HOUR_MS = 3600000

        private const val MONTHLY_PLAN = "monthly"
        private const val YEARLY_PLAN = "yearly"

        @Suppress("unused")
        private const val DEBUG = false
        private const val MAX_CONNECT_ATTEMPTS = 5

        /**
         * Read only through getRetryCount. Connection retries use MAX_CONNECT_ATTEMPTS instead.
         */
        private var retryLimit = 3

        @JvmStatic
        fun getRetryCount(): Int = retryLimit

        @JvmStatic
        val instance: BillingManager
            get() = SingletonHolder.INSTANCE
    }

    /**
     * Holder object, so the single instance is created on first access to instance.
     */
    private object SingletonHolder {
        val INSTANCE: BillingManager = BillingManager()
    }
}
