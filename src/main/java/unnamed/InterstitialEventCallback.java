/*
 * Reacts to a shown interstitial on behalf of AdsHelper: after dismissal, or after a failure to
 * show, it starts the next preload and tells the listener the ad is closed. Every other event
 * falls back to the interface defaults.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

 public final class InterstitialEventCallback implements y52 {


        public void c() {
            Log.e("SplashDebug", "onAdDismissedFullScreenContent() ");
            AdsHelper.instance.preloadInterstitial(activity);
            listener.onAdClose();
        }

        public void g(oo1 error) {
            Log.e("SplashDebug", "onAdFailedToShowFullScreenContent() ");
            // Empties the cache before preloading, since preloadInterstitial only loads when the
            // cache is null.
            AdsHelper.getCachedInterstitial().set(null);
            AdsHelper.instance.preloadInterstitial(activity);
            listener.onAdClose();
        }

        public void a(String key, String value) {
            y52.super.a(key, value);
        }

        public void h(b5 impressionData) {
            y52.super.h(impressionData);
        }

        public void e() {
            y52.super.e();
        }

        public void d() {
            y52.super.d();
        }

        public void b() {
            y52.super.b();
        }

        public InterstitialEventCallback(Activity activity, AdCloseListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

    public final Activity activity;
    public final AdCloseListener listener;
}
