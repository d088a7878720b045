/*
 * Receives native load results for AdsHelper.loadNative and posts both outcomes to the main looper
 * before it touches callbacks or shared state. A loaded ad goes to the waiting caller or into
 * AdsHelper's pending queue, and in either case the loading flag is cleared and a top-up load is
 * requested.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LifecycleOwner;

public final class NativeAdLoadCallback implements s13 {
        public final long startTime;
        /**
         * True when loadNative had no caller to serve, in which case results go to the queue.
         */
        public final boolean skipCallbacks;
        public final LifecycleOwner config;
        public final rg0 extras;
        public final u13 callback;


        public void e(final l13 nativeAd) {
            Log.d("NextGenPerf", "Native Ad loaded in " + (System.currentTimeMillis() - startTime) + " ms");
            (new Handler(Looper.getMainLooper())).post(new Runnable() {

                public final void run() {
                        deliverNativeAd(nativeAd, skipCallbacks, config, extras, callback);
                }
            });
        }

        public void a(final il2 error) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public final void run() {
                    notifyFailure(skipCallbacks, callback, error);

                }
            });
        }

        public void c(ms context) {
            s13.super.c(context);
        }

        public void b(tu0 error) {
            s13.super.b(error);
        }

        public void d() {
            s13.super.d();
        }

        public NativeAdLoadCallback(long startTime, boolean skipCallbacks, LifecycleOwner config, rg0 extras, u13 callback) {
            this.startTime = startTime;
            this.skipCallbacks = skipCallbacks;
            this.config = config;
            this.extras = extras;
            this.callback = callback;
        }

    public static void notifyFailure(boolean skipCallbacks,u13 callback,il2 error){
        if (!skipCallbacks) {
            callback.a(error);
        }

        // Only clears the flag; no new load starts until loadNative is called again.
        AdsHelper.getNativeLoading().set(false);
    }

    /**
     * Example: a top-up load (skipCallbacks true) queues its ad, so the following loadNative(null,
     * null) returns early because the queue holds one; a delivered ad leaves the queue empty, so
     * that call starts another load. When ai2.a.b(config) returns true the ad is queued instead of
     * delivered.
     */
    public static void deliverNativeAd(l13 nativeAd,boolean skipCallbacks,LifecycleOwner config,rg0 extras,u13 callback){

        nativeAd.setAdEventCallback(new NativeAdEventCallback(extras));
        if (!skipCallbacks && !ai2.a.b(config)) {
            callback.b(nativeAd, extras);
        } else {
            AdsHelper.getPendingAds().add(new Pair(nativeAd, new Pair(System.currentTimeMillis(), extras)));
        }

        AdsHelper.getNativeLoading().set(false);
        AdsHelper.instance.loadNative(null, null);
    }
}
