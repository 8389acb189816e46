package solmenia.app.photovault.billing

import android.app.Activity
import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import solmenia.app.photovault.helper.ConfigAppManager
import java.util.Collections

/**
 * The app's one connection to the store. It follows the process lifecycle: it connects on create
 * and ends the connection on destroy.
 */
class BillingClientLifecycle private constructor(private val app: Application) :
    DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
    private lateinit var billingClient: BillingClient
    private var errorConnect = false

    /** Details by SKU. The map is its own lock, so synchronized(map) guards it against updates. */
    val skusWithSkuDetails: MutableMap<String, SkuDetails> = Collections.synchronizedMap(HashMap())
    val skuDetailsUpdateEvent = MutableLiveData<Boolean>()
    /** Says true when a purchase succeeded. */
    val purchaseUpdateEvent = MutableLiveData<Boolean>()

    override fun onCreate(owner: LifecycleOwner) = create()

    override fun onDestroy(owner: LifecycleOwner) {
        if (billingClient.isReady) billingClient.endConnection()
    }

    fun create() {
        billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()
        billingClient.startConnection(this)
    }

    /** True after a failed setup or a lost connection, until the client connects again. */
    fun billingIsErrorConnect() = errorConnect

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        errorConnect = billingResult.responseCode != BillingResponseCode.OK
        if (errorConnect) return
        querySkuDetails(SkuType.INAPP, listOf("onetime"))
        querySkuDetails(SkuType.SUBS,
            listOf("sub.monthly1") + TRIAL_SUBS_SKUS + ConfigAppManager.getInstance().trialSubscriptionId)
        queryPurchasesAsync(false)
    }

    override fun onBillingServiceDisconnected() {
        errorConnect = true
    }

    private fun querySkuDetails(type: String, skus: List<String>) {
        val params = SkuDetailsParams.newBuilder().setType(type).setSkusList(skus.distinct()).build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK && skuDetailsList != null) {
                skusWithSkuDetails.putAll(skuDetailsList.associateBy { it.sku })
                skuDetailsUpdateEvent.value = true
            }
        }
    }

    /** Asks the store for what the user owns; with [restore], purchases already acknowledged are reported too. */
    fun queryPurchasesAsync(restore: Boolean) {
        for (type in listOf(SkuType.INAPP, SkuType.SUBS)) {
            billingClient.queryPurchasesAsync(type) { billingResult, purchases ->
                if (billingResult.responseCode == BillingResponseCode.OK) handlePurchases(purchases, restore)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases, true)
        } else {
            purchaseUpdateEvent.value = false
        }
    }

    private fun handlePurchases(purchases: List<Purchase>, restore: Boolean) {
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            if (purchase.isAcknowledged) {
                if (restore) purchaseUpdateEvent.value = true
                continue
            }
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient.acknowledgePurchase(params) {
                purchaseUpdateEvent.value = it.responseCode == BillingResponseCode.OK
            }
        }
    }

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
    }

    companion object {
        val TRIAL_SUBS_SKUS = listOf("sub.yearly.trial2")
        private var instance: BillingClientLifecycle? = null

        /** The application's one instance. */
        fun getInstance(app: Application): BillingClientLifecycle =
            instance?.takeIf { it.app === app } ?: BillingClientLifecycle(app).also { instance = it }
    }
}
