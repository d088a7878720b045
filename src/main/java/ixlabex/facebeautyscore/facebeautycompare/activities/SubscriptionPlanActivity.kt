/*
 * Shows one Play Billing subscription product, with its price and any free-trial terms, and lets
 * the user buy or restore it. onCreate builds a BillingClient whose purchase listener feeds
 * onPurchasesUpdated, then establishConnection leads to showProducts and onProductDetailsResponse,
 * which fill productDetailsList and the price views. The buy button reads productDetailsList and
 * selectedPurchase in launchPurchaseFlow, so nothing happens until product details have arrived.
 * Completed purchases are acknowledged in verifySubPurchase, and onVerifyPurchaseResponse then
 * marks the user premium and closes the screen. Restore swaps billingClient for a new client and
 * marks premium if any subscription is returned.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.snackbar.Snackbar
import ixlabex.facebeautyscore.facebeautycompare.R
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivitySubscriptionPlanBinding
import ixlabex.facebeautyscore.facebeautycompare.utils.CommonUtil
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionPlanActivity : BaseActivity() {

    /**
     * View binding set in onCreate; later code force-unwraps it, so it must be set before any
     * click or billing callback runs.
     */
    var binding: ActivitySubscriptionPlanBinding? = null
    private var billingClient: BillingClient? = null
    /**
     * Stays null until onProductDetailsResponse stores the query result; only its first element is
     * ever read.
     */
    var productDetailsList: List<ProductDetails>? = null

    var handler: Handler? = null
    /**
     * Index into the first product's subscriptionOfferDetails used by launchPurchaseFlow; the
     * shown code never changes it from 0.
     */
    var selectedPurchase = 0
    var isFromSetting: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionPlanBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setUpEdgeToEdge(findViewById(R.id.main), window)

        handler = Handler()
        // Defaults to true when the launching intent carries no such extra.
        isFromSetting = intent.getBooleanExtra("isFromSetting", true)
        // OR-ing the flag keeps the view's existing paint flags and only adds the underline.
        binding?.txtRestorePurchase?.paintFlags =
            binding?.txtRestorePurchase!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding?.recurring?.paintFlags = binding?.recurring!!.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding?.btnActive?.setOnClickListener { onPurchaseClick(this, it) }
        binding?.ivBack?.setOnClickListener { onBackClick(this, it) }
        binding?.txtRestorePurchase?.setOnClickListener { onRestoreClick(this, it) }

        // Every purchase update from this client, including ones from launchPurchaseFlow, goes to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .setListener { billingResult, purchases ->
                onPurchasesUpdated(this, billingResult, purchases)
            }.build()
        // Queries and purchase flows need a connected client, so the connection starts as soon as
        // the client exists.
        establishConnection()
    }

    fun goBack() {
        finish()
    }

    /* Establish connection with Google Billing Client */
    fun establishConnection() {

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Response code 0 is BillingResponseCode.OK; on any other code the product query
                // is skipped and the price views stay unset.
                if (billingResult.responseCode == 0) {
                    showProducts()
                }

            }

            // Reconnects by calling startConnection again on whatever client billingClient holds
            // at that moment.
            override fun onBillingServiceDisconnected() {
                // Try to reconnect.
                establishConnection()
            }
        })
    }

    private fun onPurchasesUpdated(
        activity: SubscriptionPlanActivity,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Cancelled or failed updates, and a null list, are ignored; each returned purchase is
        // acknowledged separately.
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                verifySubPurchase(purchase)


            }
        }

    }

    private fun onSubscriptionsRestored(
        activity: SubscriptionPlanActivity,
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {
            // Any non-empty subscription list counts as a restore; the purchases themselves are
            // not inspected.
            if (billingResult.responseCode == 0 && purchases != null && !purchases.isEmpty()) {
                Log.d("SubscriptionPlanActivity", "subs found")
                SubscriptionManager.getInstance(activity).setPremium(true)
                showSnackBar(binding!!.txtRestorePurchase, "Successfully restored")
                this.goBack()
            }
    }

    /**
     * Purchase updates for the client created in restorePurchases land here and are discarded.
     */
    private fun ignorePurchasesResponse(billingResult: BillingResult, list: List<Purchase>?) {}


    /*---- Show the Purchase Screen with Product Prices ---*/
    fun showProducts() {
        // Requests the single product "face_beauty_sub" with the subscription product type.
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("face_beauty_sub")
                    .setProductType("subs").build()
            )
        ).build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsResult ->
            onProductDetailsResponse(this, billingResult, productDetailsResult)
        }
    }

        private fun onProductDetailsResponse(
        activity: SubscriptionPlanActivity,
        billingResult: BillingResult,
        productDetailsResult: QueryProductDetailsResult
        ) {

            // An empty list is also stored, which makes launchPurchaseFlow skip the purchase
            // later.
            activity.productDetailsList = productDetailsResult.productDetailsList
            if (!productDetailsResult.productDetailsList.isEmpty()) {
                // Only the first product's offers are examined.
                val offer = (productDetailsResult.productDetailsList[0] as ProductDetails).subscriptionOfferDetails
                    val subscriptions = offer
                    // These locals are written in the IO block and read after withContext returns,
                    // so the UI code always sees the finished values.
                    var finalHasFreeTrial = false
                    var selectedPrice = ""
                    CoroutineScope(Dispatchers.Main).launch {


                        // Scan the offers' pricing phases off the main thread
                        withContext(Dispatchers.IO) {

                            if (subscriptions != null) {
                            for (subscription in subscriptions) {
                                val config = subscription.pricingPhases.pricingPhaseList

                                // A zero-priced phase in any offer turns on the trial flag. In
                                // both branches selectedPrice becomes the last paid phase of the
                                // current offer, so the last offer with a paid phase wins.
                                // Example: phases [0 micros, 4990000 micros "$4.99"] give
                                // finalHasFreeTrial = true and selectedPrice = "$4.99".
                                config.listIterator().forEach {

                                    Log.d("SubscrptionPlan", "price=" + it.formattedPrice)
                                    if (it.priceAmountMicros == 0L) {
                                        finalHasFreeTrial = true
                                        for (item in config) {
                                            if (item.priceAmountMicros > 0) {
                                                    selectedPrice = item.formattedPrice
                                            }
                                        }
                                    } else {
                                        for (item in config) {
                                            if (item.priceAmountMicros > 0) {
                                                    selectedPrice = item.formattedPrice
                                            }
                                        }
                                    }
                                }
                            }
                            }

                        }

                        Log.d("SubscrptionPlan", "finalHasFreeTrial=" + finalHasFreeTrial)
                         Log.d("SubscrptionPlan", "selectedPrice=" + selectedPrice)
                        // Shows an empty text when no offer has a paid phase.
                        binding?.txtWeek2?.setText(selectedPrice)

                        // With a trial, the terms string is formatted with the paid price and the
                        // button text mentions the free trial; otherwise the terms and txtWeek are
                        // hidden.
                        if (finalHasFreeTrial) {

                            binding?.freetrailterms?.visibility = View.VISIBLE
                            binding?.txtWeek?.visibility = View.VISIBLE
                            binding?.freetrailterms?.setText(
                                getString(
                                    R.string.freetrailterms,
                                    selectedPrice
                                )
                            )
                            binding?.txtButton?.setText("Continue for FREE trial")
                        } else {
                            binding?.freetrailterms?.visibility = View.GONE
                            binding?.txtWeek?.visibility = View.GONE
                            binding?.txtButton?.setText("Continue")
                        }

                    }
            }

    }

    fun launchPurchaseFlow() {
        // The purchase flow needs the Play Store package both installed and enabled; each failed
        // check shows its own toast.
        if (CommonUtil().isAppInstalled(this, "com.android.vending")) {
            var enable: Boolean = false
            try {
                enable = this.getPackageManager().getApplicationInfo(
                    "com.android.vending",
                    0
                ).enabled
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            if (enable) {
                // Does nothing, with no message, if product details have not loaded or came back
                // empty.
                if (productDetailsList != null && !productDetailsList!!.isEmpty()) {
                    // Expects the first product to have offer details and at least
                    // selectedPurchase + 1 offers; otherwise this throws.
                    val offer = productDetailsList!!.get(0).subscriptionOfferDetails!!
                    val subscriptionOffer = offer.get(selectedPurchase) as ProductDetails.SubscriptionOfferDetails
                    val billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(
                                productDetailsList!![0]
                            ).setOfferToken(subscriptionOffer.offerToken).build()
                        )
                    ).build()
                    // The result comes back through the client's purchase listener, not here.
                    billingClient?.launchBillingFlow(this, billingFlowParams)
                }
            } else {
                Toast.makeText(
                    this,
                    getResources().getString(R.string.play_enable_or_not),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            Toast.makeText(
                this,
                getResources().getString(R.string.play_install_or_not),
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    private fun onVerifyPurchaseResponse(activity: SubscriptionPlanActivity, billingResult: BillingResult) {
        // Only a successful acknowledgement grants premium and closes the screen; failures are
        // ignored.
        if (billingResult.responseCode == 0) {
            Log.d("SubscriptionActivity", "  isPurchaseFound")
            SubscriptionManager.getInstance(activity).setPremium(true)
            activity.goBack()
        }
    }

    /**
     * Acknowledges by purchase token; the result is handled in onVerifyPurchaseResponse.
     */
    fun verifySubPurchase(purchases: Purchase) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchases.purchaseToken).build()
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            onVerifyPurchaseResponse(
                this,
                billingResult
            )
        }
    }

    /*---- Restore the Purchased Items back to your device ---*/
    fun restorePurchases() {
        // A fresh client is built for the restore, and its purchase listener drops updates.
        val params =
            BillingClient.newBuilder(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener { billingResult, purchases ->
                    ignorePurchasesResponse(
                        billingResult,
                        purchases
                    )
                }.build()
        // Replacing the field means later purchase flows and reconnects use this client, whose
        // updates go to ignorePurchasesResponse rather than onPurchasesUpdated.
        this.billingClient = params
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == 0) {
                    val queryPurchase = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                    // params and billingClient are the same object here, so the query runs on the
                    // client that just connected.
                    params.queryPurchasesAsync(
                        queryPurchase
                    ) { billingResult, purchases ->
                        onSubscriptionsRestored(
                            this@SubscriptionPlanActivity,
                            billingResult,
                            purchases
                        )
                    }
                }
            }

            // Unlike establishConnection, a disconnect here starts no new connection.
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun onRestoreClick(activity: SubscriptionPlanActivity, view: View) {
        activity.restorePurchases()
    }

    private fun onPurchaseClick(activity: SubscriptionPlanActivity, view: View) {
        // Logs the offer index that launchPurchaseFlow will use.
        Log.d("SubscrptionPlan", "  selection::" + activity.selectedPurchase)
        activity.launchPurchaseFlow()
    }

    private fun onBackClick(activity: SubscriptionPlanActivity, view: View) {
        // Going through the dispatcher runs any registered back callbacks before the default
        // finish.
        activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Short snackbar anchored to the given view; after a restore it is shown just before goBack
     * finishes the activity.
     */
    fun showSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

}
