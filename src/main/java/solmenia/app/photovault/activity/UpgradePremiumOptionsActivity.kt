/*
 * Shows the premium purchase choices (a trial subscription, a monthly subscription and a one-time
 * purchase) and starts the store purchase for the one the user picks. Prices come from the
 * billingClientLifecycle map of SKU ids to SkuDetails. They are drawn once in onCreate and drawn
 * again whenever the billing object signals new details or the remote config changes. The three
 * option buttons write skuSelected, and Continue reads it to launch billing. The activity
 * registers as a config observer in onCreate and unregisters in onDestroy, and a successful
 * purchase event closes it with RESULT_OK.
 */
package solmenia.app.photovault.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.android.billingclient.api.SkuDetails

import solmenia.app.photovault.R
import solmenia.app.photovault.application.PhotoVaultApplication
import solmenia.app.photovault.billing.BillingClientLifecycle
import solmenia.app.photovault.databinding.ActivityUpgradePremiumOptionsBinding
import solmenia.app.photovault.helper.ConfigAppManager
import solmenia.app.photovault.helper.DialogHelper
import solmenia.app.photovault.interfaces.ConfigAppRepositoryObserver
import solmenia.app.photovault.observable.ConfigAppRepository
import solmenia.app.photovault.utils.AnalyticsUtils
import solmenia.app.photovault.utils.Utils

import kotlin.math.max

class UpgradePremiumOptionsActivity : AppCompatActivity(), ConfigAppRepositoryObserver {
    lateinit var billingClientLifecycle: BillingClientLifecycle
    lateinit var binding: ActivityUpgradePremiumOptionsBinding
    /**
     * Read once when the activity is built, so later config changes do not update it, even though
     * onConfigChanged reruns showPrices, which matches the trial price against this stored id.
     */
    val trialSubscriptionIdConfig = ConfigAppManager.getInstance().trialSubscriptionId
    /**
     * Starts as the configured trial id, so tapping Continue before choosing an option buys that
     * SKU.
     */
    var skuSelected = trialSubscriptionIdConfig

    /**
     * Returns without calling super, so the system back action does nothing here; the screen
     * leaves only through the close button, the error dialog or a successful purchase.
     */
    override fun onBackPressed() {
        return
    }

    override fun onDestroy() {
        super.onDestroy()
        ConfigAppRepository.getInstance().removeObserver(this)
    }

    override fun onConfigChanged() {
        // Wrapped in runOnUiThread so the view changes run on the UI thread whatever thread the
        // repository notifies from.
        runOnUiThread {
            hideSubscribeViewsIfNeed()
            showPrices(billingClientLifecycle.skusWithSkuDetails)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpgradePremiumOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingClientLifecycle = (application as PhotoVaultApplication).billingClientLifecycle
        // Paired with removeObserver in onDestroy; without that removal the repository would keep
        // calling into a destroyed activity.
        ConfigAppRepository.getInstance().registerObserver(this)

        setupView()

        // Placeholders stay until showPrices finds details for that SKU, because showPrices only
        // overwrites the fields whose SKU is in the map.
        binding.textviewPriceLifetime.text = "..."
        binding.textviewPriceMonthly.text = getString(R.string.price_monthly, "...")
        binding.textviewPriceTrial.text = getString(R.string.price_trial, "...")
        showPrices(billingClientLifecycle.skusWithSkuDetails)
        setupListeners()
        subscribeUI()

        // The error dialog appears only when the connection failed and no details are cached; if
        // details exist, the options still work. Its OK button calls finish directly, without
        // setting RESULT_OK.
        if (billingClientLifecycle.billingIsErrorConnect()) {
            if (billingClientLifecycle.skusWithSkuDetails.isEmpty()) {
                DialogHelper.getInstance().show(this, null,
                    getString(R.string.connect_server_error), getString(R.string.ok), null,
                    object : DialogHelper.DialogCallback {
                        override fun onNegativeActionHandler() {}

                        override fun onPositiveActionHandler() {
                            finish()
                        }
                    })
            }
        }
        AnalyticsUtils.logEvent("zz_open_upgrade_activity")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen hides the close button again and
        // restarts its delay.
        hideCloseButtonAndSetupTimeShowIfNeed()
        try {
            // Any exception from the purchase query is printed and swallowed, so resuming never
            // crashes on it.
            billingClientLifecycle.queryPurchasesAsync(false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun close() {
        // Both the close button and a successful purchase come through here, so the caller gets
        // RESULT_OK with an empty Intent either way.
        setResult(Activity.RESULT_OK, Intent())
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_down)
    }

    fun hideCloseButtonAndSetupTimeShowIfNeed() {
        if (ConfigAppManager.getInstance().secondsShowCloseButtonIAP > 0) {
            binding.btnClose.visibility = View.INVISIBLE
            // The delay is in milliseconds, 1000 times the configured seconds, so 3 gives 3000 ms.
            // With a value of zero or less, the button keeps whatever visibility the layout gives
            // it.
            Handler(Looper.getMainLooper()).postDelayed({
                binding.btnClose.visibility = View.VISIBLE
            }, 1000 * ConfigAppManager.getInstance().secondsShowCloseButtonIAP)
        }
    }

    fun hideSubscribeViewsIfNeed() {
        // Only the disabled case restyles the lifetime row and forces skuSelected to "onetime";
        // the visibility lines below run in both cases.
        if (ConfigAppManager.getInstance().isDisableSubscribe) {
            skuSelected = "onetime"
            binding.layoutLifetime.background = ContextCompat.getDrawable(this, R.drawable.background_iap_fill_rounded)
            binding.imageRadioLifetime.setImageResource(R.drawable.ic_round_selected)
            binding.imageRadioLifetime.setColorFilter(Color.parseColor("#FFFFFF"))
            binding.textviewLifetime.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textviewPriceLifetime.setTextColor(Color.parseColor("#FFFFFF"))
            binding.btnContinue.text = getString(R.string.continue_title)
        }
        binding.layoutSubscribe.visibility = if (ConfigAppManager.getInstance().isDisableSubscribe) View.GONE else View.VISIBLE
        binding.textviewSubscriptionInfo.visibility =
            if (!ConfigAppManager.getInstance().isDisableSubscribe) View.VISIBLE else View.GONE
    }

    fun launchBillingFlow(sku: String) {
        // The entry is missing when details have not loaded yet, for example after a failed
        // connection; the user then gets a toast instead of the store sheet.
        val skuDetails = billingClientLifecycle.skusWithSkuDetails[sku]
        if (skuDetails != null) {
            billingClientLifecycle.launchBillingFlow(this, skuDetails)
            AnalyticsUtils.logEvent("zz_launch_billing_called")
        } else {
            AnalyticsUtils.logEvent("zz_billing_skudetails_error")
            Toast.makeText(applicationContext, getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show()
        }
    }

    fun setupListeners() {
        binding.btnClose.setOnClickListener { close() }
        // Each option button restyles all three rows: the chosen row gets the filled background
        // and white icon and text, and the other two get the bordered background with black.
        binding.btnTrial.setOnClickListener {
            binding.layoutTrial.background = ContextCompat.getDrawable(this, R.drawable.background_iap_fill_rounded)
            binding.layoutMonthly.background = ContextCompat.getDrawable(this, R.drawable.background_iap_border_rounded)
            binding.layoutLifetime.background = ContextCompat.getDrawable(this, R.drawable.background_iap_border_rounded)

            binding.imageRadioTrial.setImageResource(R.drawable.ic_round_selected)
            binding.imageRadioTrial.setColorFilter(Color.parseColor("#FFFFFF"))
            binding.imageRadioMonthly.setImageResource(R.drawable.ic_round_empty)
            binding.imageRadioMonthly.setColorFilter(Color.parseColor("#000000"))
            binding.imageRadioLifetime.setImageResource(R.drawable.ic_round_empty)
            binding.imageRadioLifetime.setColorFilter(Color.parseColor("#000000"))

            binding.textviewTrial.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textviewPriceTrial.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textviewMonthly.setTextColor(Color.parseColor("#000000"))
            binding.textviewPriceMonthly.setTextColor(Color.parseColor("#000000"))
            binding.textviewLifetime.setTextColor(Color.parseColor("#000000"))
            binding.textviewPriceLifetime.setTextColor(Color.parseColor("#000000"))

            AnalyticsUtils.logEvent("zz_tap_start_yearly_trial")

            // Uses the configured trial id only if it is in TRIAL_SUBS_SKUS, otherwise
            // "sub.yearly.trial2". In the fallback case, showPrices still shows the price of the
            // configured id under the trial row, not the price of the SKU being bought.
            skuSelected =
                if (BillingClientLifecycle.TRIAL_SUBS_SKUS.contains(trialSubscriptionIdConfig)) trialSubscriptionIdConfig
                else "sub.yearly.trial2"
        }

        binding.btnMonthly.setOnClickListener {
            binding.layoutTrial.background = ContextCompat.getDrawable(this, R.drawable.background_iap_border_rounded)
            binding.layoutMonthly.background = ContextCompat.getDrawable(this, R.drawable.background_iap_fill_rounded)
            binding.layoutLifetime.background = ContextCompat.getDrawable(this, R.drawable.background_iap_border_rounded)

            binding.imageRadioTrial.setImageResource(R.drawable.ic_round_empty)
            binding.imageRadioTrial.setColorFilter(Color.parseColor("#000000"))
            binding.imageRadioMonthly.setImageResource(R.drawable.ic_round_selected)
            binding.imageRadioMonthly.setColorFilter(Color.parseColor("#FFFFFF"))
            binding.imageRadioLifetime.setImageResource(R.drawable.ic_round_empty)
            binding.imageRadioLifetime.setColorFilter(Color.parseColor("#000000"))

            binding.textviewTrial.setTextColor(Color.parseColor("#000000"))
            binding.textviewPriceTrial.setTextColor(Color.parseColor("#000000"))
            binding.textviewMonthly.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textviewPriceMonthly.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textviewLifetime.setTextColor(Color.parseColor("#000000"))
            binding.textviewPriceLifetime.setTextColor(Color.parseColor("#000000"))

            AnalyticsUtils.logEvent("zz_tap_upgrade_monthly")

            // Same literal id that showPrices matches for the monthly price.
            skuSelected = "sub.monthly1"
        }

        binding.btnLifetime.setOnClickListener {
            binding.layoutTrial.background = ContextCompat.getDrawable(this, R.drawable.background_iap_border_rounded)
            binding.layoutMonthly.background = ContextCompat.getDrawable(this, R.drawable.background_iap_border_rounded)
            binding.layoutLifetime.background = ContextCompat.getDrawable(this, R.drawable.background_iap_fill_rounded)

            binding.imageRadioTrial.setImageResource(R.drawable.ic_round_empty)
            binding.imageRadioTrial.setColorFilter(Color.parseColor("#000000"))
            binding.imageRadioMonthly.setImageResource(R.drawable.ic_round_empty)
            binding.imageRadioMonthly.setColorFilter(Color.parseColor("#000000"))
            binding.imageRadioLifetime.setImageResource(R.drawable.ic_round_selected)
            binding.imageRadioLifetime.setColorFilter(Color.parseColor("#FFFFFF"))

            binding.textviewTrial.setTextColor(Color.parseColor("#000000"))
            binding.textviewPriceTrial.setTextColor(Color.parseColor("#000000"))
            binding.textviewMonthly.setTextColor(Color.parseColor("#000000"))
            binding.textviewPriceMonthly.setTextColor(Color.parseColor("#000000"))
            binding.textviewLifetime.setTextColor(Color.parseColor("#FFFFFF"))
            binding.textviewPriceLifetime.setTextColor(Color.parseColor("#FFFFFF"))

            AnalyticsUtils.logEvent("zz_tap_upgrade_onetime")

            // Same literal id that showPrices matches for the lifetime price and that
            // hideSubscribeViewsIfNeed forces.
            skuSelected = "onetime"
        }

        binding.btnContinue.setOnClickListener {
            AnalyticsUtils.logEvent("zz_tap_continue_iap")
            // Buys whichever SKU was set last, by a button tap, by the default, or by the
            // disabled-subscription switch.
            launchBillingFlow(skuSelected)
        }
    }

    fun setupView() {
        hideSubscribeViewsIfNeed()

        // Size the spacer view so the content fills the available height
        // This runs on every layout pass, so the spacer is recalculated whenever sizes change.
        binding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener {
            // Spacer height is content height plus 65dp, minus the close, reasons and buttons
            // heights, floored at 40dp. Taking each conversion as one pixel per dp:
            // 700+65-50-300-250 = 165, above 40, so 165 stays, or 70 once the 95dp below is taken
            // off.
            val heightMax = binding.layoutContent.measuredHeight +
                Utils.convertDpToPixel(65f, applicationContext).toInt()

            val heightCloseButton = binding.layoutClose.measuredHeight
            val heightReason = binding.layoutReasons.measuredHeight
            val heightButtons = binding.layoutButtons.measuredHeight

            var padding = heightMax - heightCloseButton - heightReason - heightButtons
            padding = max(padding, Utils.convertDpToPixel(40f, applicationContext).toInt())
            if (ConfigAppManager.getInstance().isDisableSubscribe) {
                // Taken off after the floor, so in this mode the spacer can end up smaller than
                // the 40dp minimum.
                padding -= Utils.convertDpToPixel(95f, applicationContext).toInt()
            }

            val params = binding.viewPadding.layoutParams
            // Set only on a change: setting layout params asks for another layout pass, which would
            // call this again without end.
            if (params.height != padding) {
                params.height = padding
                binding.viewPadding.layoutParams = params
            }
        }
    }

    fun showPrices(map: Map<String, SkuDetails>) {
        // Locks the map object and loops over a copy made by toMutableMap, so the loop walks a
        // snapshot rather than the live map.
        synchronized(map) {
            for ((sku, skuDetail) in map.toMutableMap()) {
                // Keys other than the three known ids are skipped. The first matching branch wins,
                // so the trial branch is reached only when the key is neither fixed id.
                when {
                    sku == "onetime" -> {
                        binding.textviewPriceLifetime.text = skuDetail.price
                    }
                    sku == "sub.monthly1" -> {
                        binding.textviewPriceMonthly.text = getString(R.string.price_monthly, skuDetail.price)
                    }
                    trialSubscriptionIdConfig == sku -> {
                        binding.textviewPriceTrial.text = getString(R.string.price_trial, skuDetail.price)
                    }
                }
            }
        }
    }

    fun subscribeUI() {
        // Observed with the activity as owner; the event's value is not used, and the whole
        // current map is read again.
        billingClientLifecycle.skuDetailsUpdateEvent.observe(this) {
            showPrices(billingClientLifecycle.skusWithSkuDetails)
        }

        billingClientLifecycle.purchaseUpdateEvent.observe(this) { success ->
            if (success) {
                close()
            }
        }
    }
}
