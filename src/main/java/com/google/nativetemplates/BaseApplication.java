/*
 * Wires a startup ad into the application's lifecycle. onCreate stores the application context in
 * a static field, starts ad SDK initialization with the app id from resources, and then
 * immediately builds the static AppOpenAdManager and requests the first ad. The activity callbacks
 * track which activity is in front, and showAdIfAvailable hands a caller's activity to the
 * manager. The manager's loading, loaded and showing flags move the ad through loading, ready,
 * showing and reloading. Static getters and the Companion object expose the context, the manager
 * and a skip flag to other code.
 */
package com.google.nativetemplates;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ixlabex.facebeautyscore.facebeautycompare.R;

import java.util.Date;
import java.util.Objects;

import unnamed.AdLoadFailure;
import unnamed.AdLoadListener;
import unnamed.AdLoadRequest;
import unnamed.AdShowFailure;
import unnamed.AdsHelper;
import unnamed.AdsInitConfig;
import unnamed.AdsInitializer;
import unnamed.StartupAd;
import unnamed.StartupAdEventCallback;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so the Companion can return it; it stays null until onCreate runs, and every caller
     * checks for that.
     */
    private static AppOpenAdManager appOpenAdManager;
    private Activity currentActivity;
    private boolean isAppInBackground = true;
    public static boolean isInstalledFromPlay = true;
    public static boolean isRemoveAd = false;
    private static Context context;

    private static final String LOG_TAG = "AppOpenAdManager";

    public static final Companion Companion = new Companion();

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        Log.d("BaseApplication", "  onActivityCreated::" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Log.d("BaseApplication", "  onActivityStarted::");

        // While an ad is on screen, a newly started activity does not replace currentActivity.
        if (appOpenAdManager == null ||  appOpenAdManager.isShowingAd()) return;
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Log.d("BaseApplication", "  onActivityPaused::" + activity.getLocalClassName());

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Log.d("BaseApplication", "  onActivityStopped::" + activity.getLocalClassName());

        // Only the tracked activity marks the app as backgrounded; stopping any other activity
        // leaves the flag unchanged.
        if (currentActivity == activity) {
            isAppInBackground = true;
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Log.d("BaseApplication", "  onActivityDestroyed::");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        if (context != null) {
            // Start time for the elapsed-time log in the init callback below.
            long initStartMs = System.currentTimeMillis();
            AdsInitConfig requestConfig = new AdsInitConfig.Builder(Objects.requireNonNull(context.getResources().getString(R.string.admob_app_id)))
                    .build();
            // The callback runs later, so the loadAd call below is made without waiting for
            // initialization to finish.
            AdsInitializer.Companion.initialize(this, requestConfig, status -> {
                long elapsedMs = System.currentTimeMillis() - initStartMs;
                AdsHelper.Companion.onAdsInitialized(this);
                Log.d("NextGenPerf", "MobileAds initialized in " + elapsedMs + " ms");
            });
        }

        // Initialize the App Open Ad Manager.
        appOpenAdManager = new AppOpenAdManager();
        appOpenAdManager.loadAd(this);
        // Activity callbacks are registered only after the first load request has been issued.
        registerActivityLifecycleCallbacks(this);

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
    }

    public interface ShowAdCompleteCallback {
        void onShowAdComplete();
    }

    /** Shows the app open ad if one is available. */
    public final void showAdIfAvailable(@NonNull final Activity activity, @NonNull ShowAdCompleteCallback onShowAdCompleteListener) {
        if (appOpenAdManager != null) {
            // Show the ad.
            appOpenAdManager.showAd(activity, onShowAdCompleteListener);
        }
    }

    public final class AppOpenAdManager {

        /**
         * Non-null only between a successful load and the next dismissal or show failure.
         */
        public StartupAd appOpenAd;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        // Keep track of the time an ad is loaded to enforce expiration (4 hours limit).
        public long loadTime = 0;

        /** Check if ad was loaded less than n hours ago. */
        public boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
            // Age of the loaded ad in milliseconds, measured from the wall clock.
            long dateDifference = (new Date()).getTime() - this.loadTime;
            long numMilliSecondsPerHour = 3600000;
            // With numHours 4, the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded exactly
            // 14,400,000 ms ago already counts as expired.
            return (dateDifference < (numMilliSecondsPerHour * numHours));
        }

        /** Check if ad exists and can be shown. */
        public boolean isAdAvailable() {
            // An ad that has been loaded but has expired counts as unavailable, which lets loadAd
            // fetch a new one.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
        }

        /** Utility method to check if an ad is currently showing. */
        public boolean isShowingAd() {
            return isShowingAd;
        }

        /** Utility method to set the showing state. */
        public void setShowingAd(boolean showingAd) {
            isShowingAd = showingAd;
        }

        public void loadAd(@NonNull Context context) {
            // Stops overlapping requests and stops a valid ad from being replaced.
            if (isLoadingAd || isAdAvailable()) {
                return; // Don't load if already loading or an ad is available
            }
            // Set before the request and cleared in both listener paths, so a later load can start
            // after either outcome.
            isLoadingAd = true;
            AdLoadRequest request = new AdLoadRequest.Builder(Objects.requireNonNull(context.getResources().getString(R.string.app_open_ad_unit_id))).build();


            StartupAd.Companion.load(request,
                    new AdLoadListener() {
                        @Override
                        public void onLoaded(Object ad) {
                            appOpenAd = (StartupAd) ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();
                            Log.d(LOG_TAG, "onAdLoaded.");
                        }

                        @Override
                        public void onLoadFailed(@NonNull AdLoadFailure loadAdError) {
                            // appOpenAd is left unchanged here, so the next showAd sees no ad and
                            // triggers another load.
                            isLoadingAd = false;
                            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError);
                        }
                    });
        }


        public void showAd(@NonNull final Activity activity, @NonNull final ShowAdCompleteCallback onShowAdCompleteListener) {

            // A second call while an ad is up returns without invoking the callback; that callback
            // fires only once the current ad closes.
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.");
                return;
            }
            // The caller's callback still runs right away, so it is never left waiting when there
            // is nothing to show.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                // Call the callback if no ad is shown so the waiting activity can proceed.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity); // Attempt to load a new ad for the next time
                return;
            }

            Log.d(LOG_TAG, "Will show ad.");
            // The callback is attached before show so that dismissal and failure events are
            // captured.
            appOpenAd.setAdEventCallback(
                    new StartupAdEventCallback() {

                        @Override
                        public void onShown() {
                            Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
                        }

                        @Override
                        public void onDismissed() {
                            // Clearing the ad before loadAd matters: otherwise isAdAvailable could
                            // still be true and the reload would be skipped.
                            appOpenAd = null;
                            setShowingAd(false);
                            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onShowFailed(@NonNull AdShowFailure adError) {
                            // Same cleanup as dismissal, so a failed show also releases the caller
                            // and starts a reload.
                            appOpenAd = null;
                            setShowingAd(false);
                            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError);
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                    });
            // The flag is set before show, so re-entrant showAd calls and onActivityStarted see
            // the ad as showing.
            isShowingAd = true;
            appOpenAd.show(activity);

        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppInstance() {
        return context;
    }

    /**
     * The static methods and the Companion methods read and write the same static field declared
     * at the bottom.
     */
    public static boolean getShouldSkipNextAppOpenAd() {
        return shouldSkipNextAppOpenAd;
    }

    public static void setShouldSkipNextAppOpenAd(boolean shouldSkip) {
        shouldSkipNextAppOpenAd = shouldSkip;
    }

    /**
     * Instance-style access to the same static state, reached through the public Companion field.
     */
    public static final class Companion {

        public Context getAppInstance() {
            return context;
        }

        public AppOpenAdManager getAppOpenAdManager() {
            return appOpenAdManager;
        }

        public boolean getShouldSkipNextAppOpenAd() {
            return shouldSkipNextAppOpenAd;
        }

        public void setShouldSkipNextAppOpenAd(boolean shouldSkip) {
            shouldSkipNextAppOpenAd = shouldSkip;
        }
    }

    private static boolean shouldSkipNextAppOpenAd = false;

}
