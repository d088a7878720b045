/*
 * Runs the launch sequence: a check for an immediate Play Store update, then a Play Billing query
 * for active subscriptions, then HomeActivity. A failure, exception or disconnection at any step
 * moves on, either to the billing check or straight to HomeActivity, so none of them stops the
 * launch. The result of an update flow, whatever it is, comes back through updateLauncher and
 * continues to checkSubscription. A found subscription sets the premium flag and opens
 * HomeActivity at once. With none, the flag is cleared and an eight-second countdown gives the
 * app-open ad time to load; the ad is then shown and HomeActivity follows.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.nativetemplates.BaseApplication;

import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivitySplashBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

public final class SplashActivity extends ComponentActivity {
    private BillingClient billingClient;
    private static final String LOG_TAG = "SplashActivity";
    /**
     * Holds no members; its private constructor means only SplashActivity can create one, and it
     * creates just this instance.
     */
    public static final SplashActivity.Companion Companion = new Companion();
    /**
     * Counted in seconds: createTimer multiplies it by 1000, which gives an 8000 ms countdown.
     */
    private static final long COUNTER_TIME = 8L;
    /**
     * Set on each tick to the whole seconds left, rounded up, and set to 0 when the countdown
     * ends.
     */
    private long secondsRemaining;
    private AppUpdateManager appUpdateManager;
    private ActivityResultLauncher<IntentSenderRequest> updateLauncher;
    private ActivitySplashBinding binding;

    public SplashActivity() {
        super();
    }

    public final BillingClient getBillingClient() {
        return billingClient;
    }

    public final void setBillingClient(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    public final ActivitySplashBinding getBinding() {
        return binding;
    }

    public final void setBinding(ActivitySplashBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // Registered in onCreate because activity result launchers must be registered before the
        // activity starts. Its callback ignores the result code, so a finished, cancelled or
        // failed update all lead on to checkSubscription.
        updateLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            Log.e("SplashDebug", " updateLauncher");
            checkSubscription();
        });
        checkForUpdate();
    }

    private void checkForUpdate() {
        try {
            // When no immediate update is available, the info query fails or throws, or the update
            // flow fails to start, the flow moves on to checkSubscription.
            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> {
                        // Start an immediate update if one is available, otherwise continue
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            // updateLauncher receives the result of the update screen; an
                            // exception while starting that screen skips the update.
                            try {
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateLauncher,
                                        AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
                            } catch (Exception e) {
                                Log.e("SplashDebug", "startUpdateFlow exception::" + e.getMessage());
                                checkSubscription();
                            }
                        } else {
                            Log.e("SplashDebug", " update not available");
                            checkSubscription();
                        }
                    })
                    .addOnFailureListener(e -> {
                        Log.e("SplashDebug", " update status failed to get");
                        checkSubscription();
                    });
        } catch (Exception e) {
            Log.e("SplashDebug", "checkForUpdate exception::" + e.getMessage());
            checkSubscription();
        }
    }

    public final void checkSubscription() {
        Log.d("checkSubscription", "checkSubscription START");
        // Builds a new client on each call and replaces the field. Pending purchases must be
        // enabled or the builder will not build, and the purchases listener set here only logs.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((billingResult, purchases) -> Log.d("checkSubscription",
                        "PurchasesUpdated: response=" + billingResult.getResponseCode() + ", message=" + billingResult.getDebugMessage()))
                .build();
        Log.d("checkSubscription",
                "isReady before connection = " + (billingClient != null ? billingClient.isReady() : null));
        if (billingClient != null) {
            // Every outcome of the connection leads to HomeActivity, either directly or after the
            // timer: a disconnect, a failed setup, a failed query, or a query result.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingServiceDisconnected() {
                    Log.d("checkSubscription", "onBillingServiceDisconnected");
                    startMainActivity();
                }

                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Log.d("checkSubscription", "onBillingSetupFinished: code=" + billingResult.getResponseCode() + ", message=" + billingResult.getDebugMessage());
                    // Only an OK setup goes on to query subscriptions; any other code opens
                    // HomeActivity and leaves the premium flag as it was.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Log.d("checkSubscription", "Billing connection OK");
                        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build();
                        Log.d("checkSubscription", "Calling queryPurchasesAsync");
                        // Reads the field again through the getter, and the null check guards it
                        // before the query.
                        BillingClient client = getBillingClient();
                        if (client != null) {
                            // The premium flag changes only on an OK query: any non-empty list of
                            // subscription purchases sets it, and an empty list clears it.
                            client.queryPurchasesAsync(params, (purchasesResult, purchases) -> {
                                Log.d("checkSubscription",
                                        "in QueryPurchasesParams: code=" + purchasesResult.getResponseCode() + ", message=" + purchasesResult.getDebugMessage() + ", count=" + purchases.size());
                                if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    if (!purchases.isEmpty()) {
                                        Log.d("checkSubscription", "Subscription found");
                                        SubscriptionManager.getInstance(SplashActivity.this).setPremium(true);
                                        startMainActivity();
                                        return;
                                    }
                                    Log.d("checkSubscription", "No subscription found");
                                    SubscriptionManager.getInstance(SplashActivity.this).setPremium(false);
                                    // Started through runOnUiThread so the countdown is created on
                                    // the main thread.
                                    runOnUiThread(() -> createTimer(COUNTER_TIME));
                                    return;
                                }
                                // A failed query opens HomeActivity without the timer or the ad
                                // and leaves the premium flag unchanged.
                                Log.d("checkSubscription", "queryPurchasesAsync failed");
                                startMainActivity();
                            });
                        }
                        // Returns so the failure log and startMainActivity below run only for a
                        // non-OK setup.
                        return;
                    }
                    Log.d("checkSubscription", "Billing setup FAILED: code=" + billingResult.getResponseCode() + ", message=" + billingResult.getDebugMessage());
                    startMainActivity();
                }
            });
        }
    }

    /**
     * finish drops the splash screen from the back stack, so going back from HomeActivity does not
     * return here.
     */
    public final void startMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * Requests the app-open ad first so it can load during the countdown.
     */
    private void createTimer(long seconds) {
        BaseApplication.AppOpenAdManager adManager = BaseApplication.Companion.getAppOpenAdManager();
        if (adManager != null) {
            adManager.loadAd(this);
        }
        // Ticks every 1000 ms over seconds times 1000 ms; with COUNTER_TIME 8 it ends after 8000
        // ms.
        new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onFinish() {
                SplashActivity.this.secondsRemaining = 0L;
                // HomeActivity opens only from onShowAdComplete, so it waits until the ad step
                // reports that it is done.
                new BaseApplication().showAdIfAvailable(SplashActivity.this, new BaseApplication.ShowAdCompleteCallback() {
                    @Override
                    public void onShowAdComplete() {
                        Log.e("MY__HOME", "111----onFinish: ");
                        startMainActivity();
                    }
                });
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: with 7400 ms left, 7400 / 1000 gives 7, plus 1 gives 8 seconds.
                SplashActivity.this.secondsRemaining = millisUntilFinished / 1000L + 1L;
            }
        }.start();
    }

    public static final class Companion {

        private Companion() {
            super();
        }
    }
}
