/*
 * Drives the premium options screen against a scripted Store that controls which products exist,
 * whether the store is reachable, and how a checkout ends. billing is the application's
 * BillingClientLifecycle, and create() connects it to that Store. The screen gets prices, purchase
 * results and connection errors through it. emptyStore resets the Store after each test because
 * its state lives in static fields.
 */
package solmenia.app.photovault.activity

import android.app.Activity.RESULT_OK
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.Store
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import solmenia.app.photovault.R
import solmenia.app.photovault.application.PhotoVaultApplication
import solmenia.app.photovault.helper.ConfigAppManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UpgradePremiumOptionsActivityTest {
    private val app = RuntimeEnvironment.getApplication() as PhotoVaultApplication
    private val billing = app.billingClientLifecycle
    private val looper = shadowOf(Looper.getMainLooper())

    /** Gives the store its products, then billing connects to it. */
    private fun openStore() {
        // Prices are given as plain strings. The screen adds its own words around them, as the
        // first test shows for monthly and trial.
        Store.addProduct("onetime", "inapp", "$30")
        Store.addProduct("sub.monthly1", "subs", "$3")
        Store.addProduct("sub.yearly.trial2", "subs", "$20")
        billing.create()
    }

    private fun open() = Robolectric.buildActivity(UpgradePremiumOptionsActivity::class.java).setup().get()

    @After
    fun emptyStore() {
        Store.products.clear()
        Store.reachable = true
        // The default checkout returns false, which ends in purchaseUpdateEvent false rather than
        // a purchase.
        Store.checkout = Store.Checkout { false }
    }

    @Test
    fun placeholdersThenStorePricesThenConfigChange() {
        val binding = open().binding
        // Before the store connects, the monthly price shows a placeholder.
        assertEquals("... / month", binding.textviewPriceMonthly.text.toString())
        // The store opens after the screen, so the prices have to reach it through the details
        // update event, not at creation.
        openStore()
        assertEquals(listOf("$30", "$3 / month", "3 days free, then $20 / year"), listOf(binding.textviewPriceLifetime,
            binding.textviewPriceMonthly, binding.textviewPriceTrial).map { it.text.toString() })
        // Zero seconds and subscriptions disabled: the subscribe rows are hidden and lifetime is
        // drawn as selected, with white text.
        ConfigAppManager.getInstance().onConfigFetched("sub.yearly.trial2", 0, true)
        assertEquals(View.GONE, binding.layoutSubscribe.visibility)
        assertEquals(Color.WHITE, binding.textviewLifetime.currentTextColor)
        assertEquals("Continue", binding.btnContinue.text.toString())
    }

    @Test
    fun eachOptionSelectsItsSkuForTheStoreFlow() {
        // Not a trial SKU: Continue finds no details for it, and the trial row takes sub.yearly.trial2.
        ConfigAppManager.getInstance().onConfigFetched("sub.yearly.trial9", 0, false)
        openStore()
        val binding = open().binding
        val flows = mutableListOf<String>()
        Store.checkout = Store.Checkout { flows.add(it.sku); false }
        binding.btnContinue.performClick()
        // The first Continue, before any row is tapped, finds no details for its SKU. It shows the
        // connection message and logs zz_billing_skudetails_error.
        assertEquals(app.getString(R.string.please_check_internet), ShadowToast.getTextOfLatestToast())
        for (option in listOf(binding.btnMonthly, binding.btnLifetime, binding.btnTrial)) {
            option.performClick()
            binding.btnContinue.performClick()
        }
        // Each tap selects its row, and Continue starts the flow with that row's SKU, in tap
        // order.
        assertEquals(listOf("sub.monthly1", "onetime", "sub.yearly.trial2"), flows)
        // The last checkout returned false, which onPurchasesUpdated reports as false.
        assertEquals(false, billing.purchaseUpdateEvent.value)
        // The trial row was tapped last, so it is the one drawn as selected.
        assertEquals(Color.WHITE, binding.textviewTrial.currentTextColor)
        assertEquals(Color.BLACK, binding.textviewLifetime.currentTextColor)
        assertTrue(ShadowLog.getLogsForTag("Analytics").map { it.msg }.containsAll(
            listOf("zz_billing_skudetails_error", "zz_tap_upgrade_monthly", "zz_launch_billing_called")))
    }

    @Test
    fun paidPurchaseClosesWithResultOk() {
        openStore()
        val activity = open()
        // A checkout that returns true counts as paid, so the screen closes with RESULT_OK.
        Store.checkout = Store.Checkout { true }
        activity.binding.btnContinue.performClick()
        assertEquals(RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closeShowsAfterTheConfiguredSecondsAndBackDoesNothing() {
        val activity = open()
        assertEquals(View.INVISIBLE, activity.binding.btnClose.visibility)
        // Three seconds is the default of secondsShowCloseButtonIAP.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, activity.binding.btnClose.visibility)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.binding.btnClose.performClick()
        assertEquals(RESULT_OK, shadowOf(activity).resultCode)
        // Closing also sets slide_down as the exit animation.
        assertEquals(R.anim.slide_down, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun unreachableStoreWithNothingCachedSaysSoAndOkCloses() {
        Store.reachable = false
        billing.create()
        val activity = open()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun spacerIsSizedFromTheMeasuredParts() {
        val binding = open().binding
        val parts = binding.layoutClose.height + binding.layoutReasons.height + binding.layoutButtons.height
        // Density 1 here: 65dp more than the content, at least 40dp.
        assertEquals(maxOf(binding.layoutContent.height + 65 - parts, 40), binding.viewPadding.height)
    }

    @Test
    fun billingIsCreatedAgainWhenTheNetworkReturns() {
        Store.reachable = false
        billing.create()
        assertTrue(billing.billingIsErrorConnect())
        Store.reachable = true
        val network = ShadowNetwork.newInstance(1)
        // Every callback registered with the connectivity service gets a loss and then a return of
        // the same network.
        for (callback in shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks) {
            callback.onLost(network)
            callback.onAvailable(network)
        }
        // postValue delivers on the main looper, so idle() lets observers see the network come
        // back. The test expects billing to connect again then, which clears errorConnect.
        looper.idle()
        assertFalse(billing.billingIsErrorConnect())
    }
}
