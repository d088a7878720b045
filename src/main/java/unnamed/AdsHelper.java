/*
 * Keeps app-wide ad state in static atomics: one cached interstitial with its load time, a queue
 * of preloaded native ads, and flags so at most one load of each kind is started by the top-up
 * paths. preloadInterstitial fills the cache through InterstitialLoadCallback, and
 * showInterstitialIfLoaded takes it out and either shows it or closes the listener. loadNative
 * hands out a queued ad and refills the queue, or starts a load whose NativeAdLoadCallback
 * delivers or queues the result. The "hideAd" preference or a non-Play install blocks both kinds
 * of load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.nativetemplates.BaseApplication;

import ixlabex.facebeautyscore.facebeautycompare.R;

import java.util.Collections;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class AdsHelper {
   /**
    * Counts showInterstitial calls; only even counts try to show an ad.
    */
   public static final AtomicInteger clickCounter = new AtomicInteger();
   /**
    * Entries are Pair(native ad, Pair(load time in millis, rg0)), added by NativeAdLoadCallback
    * and removed by loadNative.
    */
   public static final Queue pendingAds = new ConcurrentLinkedQueue();
   /**
    * Claimed with getAndSet(true) so only one interstitial load starts; InterstitialLoadCallback
    * releases it on success or failure.
    */
   public static final AtomicBoolean interstitialLoading = new AtomicBoolean();
   /**
    * Holds Pair(x52 ad, load time in millis) or null; because it is taken with getAndSet(null),
    * each cached ad is handed to at most one show attempt.
    */
   public static final AtomicReference cachedInterstitial = new AtomicReference();
   public static final AtomicBoolean nativeLoading = new AtomicBoolean();
   public static final AdsHelper instance = new AdsHelper();
   public static final SharedPreferences prefs;

   public static final AtomicReference getCachedInterstitial() {
      return cachedInterstitial;
   }

   public static final AtomicBoolean getInterstitialLoading() {
      return interstitialLoading;
   }

   public static final AtomicBoolean getNativeLoading() {
      return nativeLoading;
   }

   public static final Queue getPendingAds() {
      return pendingAds;
   }

   /**
    * Callers pass 4 for interstitials and 1 for native ads; the answer comes from yv0, built from
    * the load time.
    */
   public final boolean isAdExpired(long adLoadTime, int expiryHours) {
      return new yv0(adLoadTime).p(expiryHours).f();
   }
   /**
    * Returns false without rendering when loadNative refuses; otherwise the ad is rendered by
    * x13.a.b into targetLayout and a DestroyRunnable for it is handed to ai2.a.a with the owner.
    */
   public static final boolean showNativeAd(final Context context, final LifecycleOwner adConfig, final FrameLayout targetLayout) {
      return instance.loadNative(adConfig, new u13() {
         public void b(l13 nativeAd, rg0 callback) {
            View customView = x13.a.b(context, nativeAd);
            targetLayout.removeAllViews();
            instance.showViewInLayout(targetLayout, customView);
            ai2.a.a(adConfig, new DestroyRunnable(nativeAd));


         }

         public void a(il2 error) {
            u13.super.a(error);
         }

      });
   }

   /**
    * The banner slot: a loaded banner replaces the frame's views and is destroyed with owner. With
    * no banner the frame is hidden.
    */
   public static final void loadBanner(final Activity activity, final LifecycleOwner owner, final FrameLayout targetLayout) {
      AdLoadRequest request = new AdLoadRequest.Builder(activity.getString(R.string.banner_ad_unit_id)).build();
      BannerAd.Companion.load(request, new AdLoadListener() {
         public void onLoaded(Object ad) {
            final BannerAd bannerAd = (BannerAd) ad;
            instance.showViewInLayout(targetLayout, bannerAd.getView(activity));
            ai2.a.a(owner, bannerAd::destroy);
         }

         public void onLoadFailed(AdLoadFailure loadAdError) {
            targetLayout.setVisibility(View.GONE);
         }
      });
   }

   public static final void showInterstitial(Activity activity, AdCloseListener listener) {
      // The first call yields 1, which is odd, so the listener closes at once; the second yields 2
      // and tries to show, and so on alternately.
      if (clickCounter.incrementAndGet() % 2L == 0L) {

         instance.showInterstitialIfLoaded(activity, listener);
      } else {
         listener.onAdClose();
      }
   }

   public final void showViewInLayout(FrameLayout targetLayout, View customView) {
      try {
         targetLayout.removeAllViews();
         targetLayout.addView(customView);
         targetLayout.setVisibility(View.VISIBLE);
      } catch (Exception e) {
      }

   }

   /**
    * Loads only when ads are not hidden, nothing is cached, the install came from Play and no load
    * is running; the flag is checked last so it is claimed only when a load really starts.
    */
   public final void preloadInterstitial(Context context) {
      try {
         if (!prefs.getBoolean("hideAd", false)) {
            if (cachedInterstitial.get() == null) {
               if (BaseApplication.isInstalledFromPlay) {
                  if (!interstitialLoading.getAndSet(true)) {
                     String adUnitId = context.getResources().getString(R.string.interstitial_ad_unit_id);
                     long startTime = System.currentTimeMillis();
                     u4 request = (new u4.a(adUnitId)).u();
                     x52.s.a(request, new InterstitialLoadCallback(startTime));
                  }
               }
            }
         }
      } catch (Exception e) {
         interstitialLoading.set(false);
      }

   }

   /**
    * The listener always gets onAdClose: at once when no usable ad is cached, or through
    * InterstitialEventCallback after the shown ad is dismissed or fails to show.
    */
   public final void showInterstitialIfLoaded(Activity activity, AdCloseListener listener) {
      Log.e("SplashDebug", "showInterstitialIfLoadedWithoutCallback() ");

      try {
         Pair ad = (Pair)cachedInterstitial.getAndSet(null);
         if (ad == null) {
            throw new Exception("Ad is not loaded");
         }

         Object loadTime = ad.second;
         // An ad older than four hours is dropped, a new load starts and the caller continues as
         // if the ad had closed.
         if (this.isAdExpired(((Number) loadTime).longValue(), 4)) {
            Log.e("SplashDebug", "isAdExpired() ");
            this.preloadInterstitial(activity);
            listener.onAdClose();
            return;
         }

         x52 interstitial = (x52)ad.first;
         if (interstitial != null) {
            interstitial.setAdEventCallback(new InterstitialEventCallback(activity, listener));
            interstitial.show(activity);
         } else {
            throw new Exception("Ad is not loaded");
         }
      } catch (Exception e) {
         // Covers an empty cache, a null ad and failures while showing; each case refills the
         // cache and lets the caller move on.
         String message = e.getMessage();
         Log.e("SplashDebug", "Exception:: " + message);
         this.preloadInterstitial(activity);
         listener.onAdClose();
      }

   }

   /**
    * Returns false only when ads are hidden or the install is not from Play; with no callback or
    * no owner it only tops up the buffer.
    */
   public final boolean loadNative(final LifecycleOwner adConfig, final u13 callback) {
      if (prefs.getBoolean("hideAd", false)) {
         return false;
      } else if (!BaseApplication.isInstalledFromPlay) {
         return false;
      } else {
         final boolean skipCallbacks = callback == null || adConfig == null;

         try {
            if (!skipCallbacks) {
               // remove() throws on an empty queue, and the catch below then falls through to a
               // fresh load for this callback.
               Pair pending = (Pair)pendingAds.remove();
               Pair loadInfo = (Pair)pending.second;
               long loadTime = ((Number)loadInfo.first).longValue();
               // An ad older than one hour is discarded and the call repeats with the next queued
               // ad, or loads one if none is left.
               if (this.isAdExpired(loadTime, 1)) {
                  this.loadNative(adConfig, callback);
                  return true;
               }

               l13 nativeAd = (l13)pending.first;
               Object pendingInfo = pending.second;
               rg0 extras = (rg0)((Pair)pendingInfo).second;
               callback.b(nativeAd, extras);
               this.loadNative(null, null);
               return true;
            }

            // Example: one queued ad and no load running gives 1 + 0 ≥ 1, so a top-up call starts
            // nothing.
            if (pendingAds.size() + (nativeLoading.get() ? 1 : 0) >= 1) {
               return true;
            }
         } catch (Exception e) {
         }

         try {
            nativeLoading.set(true);
            Context appContext = BaseApplication.Companion.getAppInstance();
            String adUnitId = null;
            if (appContext != null) {
               Resources resources = appContext.getResources();
               if (resources != null) {
                  adUnitId = resources.getString(R.string.native_ad_unit_id);
               }
            }

            final rg0 extras = new rg0();
            final long startTime = System.currentTimeMillis();
            if (adUnitId != null) {
               w13 request = (new w13.a(adUnitId, Collections.singletonList(l13.a.NATIVE))).v();
               // skipCallbacks tells NativeAdLoadCallback whether to deliver the ad to callback or
               // to queue it.
               r13.a_4.c(request, new NativeAdLoadCallback(startTime, skipCallbacks, adConfig, extras, callback));
            }
         } catch (Exception e) {
         }

         return true;
      }
   }

   public final void preloadRewarded(Context context) {
      String adUnitId = ContextCompat.getString(context, R.string.rewarded_ad_unit_id);
      u4 request = (new u4.a(adUnitId)).u();
      ch3 config = new ch3(request, 2);
      rv3.a_4.a(adUnitId, config, new RewardedPreloadCallback());
   }

   public static final class Companion {
      /**
       * Once the SDK is ready, the interstitial and a native ad are preloaded.
       */
      public static final void onAdsInitialized(Context context) {
         instance.preloadInterstitial(context);
         instance.loadNative(null, null);
      }
   }

   static {
      // Runs at class load, so BaseApplication's instance must exist before AdsHelper is first
      // used.
      SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getAppInstance());
      prefs = defaultPrefs;
   }
}
