/*
 * Holds one BillingClient for the app and turns store replies into LiveData events for screens.
 * create() builds the client and connects it. Once setup succeeds, details for the one-time and
 * subscription SKUs are fetched into skusWithSkuDetails, and owned purchases are queried.
 * Purchases from a query or from a checkout both go through handlePurchases. It acknowledges new
 * ones and posts the outcome to purchaseUpdateEvent. errorConnect follows whether the last setup
 * or connection failed.
 */
package solmenia.app.photovault.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.*
import com.android.billingclient.api.BillingClient.BillingResponseCode.OK
import com.android.billingclient.api.BillingClient.SkuType
import solmenia.app.photovault.helper.ConfigAppManager
import java.util.Collections

/** The app's one connection to the store: connected on the process's create, ended on its destroy. */
class BillingClientLifecycle private constructor(private val app: Application) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    private lateinit var billingClient: BillingClient
    private var errorConnect = false

    /** The map is its own lock, so synchronized(map) guards it against updates. */
    val skusWithSkuDetails: MutableMap<String, SkuDetails> = Collections.synchronizedMap(HashMap())
    val skuDetailsUpdateEvent = MutableLiveData<Boolean>()
    val purchaseUpdateEvent = MutableLiveData<Boolean>()

    override fun onCreate(owner: LifecycleOwner) = create()

    /**
     * billingClient is lateinit, so create() must have run before the process is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) = billingClient.endConnection()

    fun create() {
        // The Billing library requires enablePendingPurchases before build succeeds. Pending
        // purchases are later passed over by the PURCHASED filter in handlePurchases.
        billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(this)
    }

    /** True after a failed setup or a lost connection, until the client connects again. */
    fun billingIsErrorConnect() = errorConnect

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any response other than OK counts as a failure, and a later success clears an earlier
        // failure.
        errorConnect = billingResult.responseCode != OK
        if (errorConnect) return
        querySkuDetails(SkuType.INAPP, listOf("onetime"))
        // With the default trial id the list is sub.monthly1, sub.yearly.trial2 and
        // sub.yearly.trial2 again. distinct() in querySkuDetails cuts that to two SKUs. A
        // configured id such as sub.yearly.trial9 makes it three.
        querySkuDetails(SkuType.SUBS,
            listOf("sub.monthly1") + TRIAL_SUBS_SKUS + ConfigAppManager.getInstance().trialSubscriptionId)
        // false at start, so purchases acknowledged earlier are not reported again.
        queryPurchasesAsync(false)
    }

    override fun onBillingServiceDisconnected() {
        errorConnect = true
    }

    private fun querySkuDetails(type: String, skus: List<String>) {
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus.distinct()).build()
        billingClient.querySkuDetailsAsync(params) { result, details ->
            if (result.responseCode == OK && details != null) {
                // Details are keyed by SKU and merged, so the in-app and subscription replies fill
                // the same map. A failed query keeps the earlier entries and sends no event.
                skusWithSkuDetails.putAll(details.associateBy { it.sku })
                skuDetailsUpdateEvent.value = true
            }
        }
    }

    /** Asks for what the user owns; with [restore], purchases acknowledged before are reported too. */
    fun queryPurchasesAsync(restore: Boolean) {
        for (type in listOf(SkuType.INAPP, SkuType.SUBS)) {
            billingClient.queryPurchasesAsync(type) { result, purchases ->
                if (result.responseCode == OK) handlePurchases(purchases, restore)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A failed or cancelled checkout reports false. restore is true here, so a purchase that
        // was already acknowledged still reports success.
        if (billingResult.responseCode == OK && purchases != null) handlePurchases(purchases, true)
        else purchaseUpdateEvent.value = false
    }

    /** A bought purchase is acknowledged, then reported through purchaseUpdateEvent. */
    private fun handlePurchases(purchases: List<Purchase>, restore: Boolean) {
        for (purchase in purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            if (purchase.isAcknowledged) {
                if (restore) purchaseUpdateEvent.value = true
                continue
            }
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Each unacknowledged purchase reports on its own: true only if the acknowledgement
            // came back OK.
            billingClient.acknowledgePurchase(params) { purchaseUpdateEvent.value = it.responseCode == OK }
        }
    }

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    companion object {
        val TRIAL_SUBS_SKUS = listOf("sub.yearly.trial2")
        private var instance: BillingClientLifecycle? = null

        /**
         * An instance is reused only for the same Application object. Any other Application gets a
         * new instance, which replaces the old one.
         */
        fun getInstance(app: Application) =
            instance?.takeIf { it.app === app } ?: BillingClientLifecycle(app).also { instance = it }
    }
}
