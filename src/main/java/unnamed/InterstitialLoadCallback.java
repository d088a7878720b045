/*
 * Receives the result of an interstitial load started by AdsHelper.preloadInterstitial and logs
 * how long the load took.
 */
package unnamed;

import android.util.Log;
import android.util.Pair;

public final class InterstitialLoadCallback implements q4 {
        public final long startTime;

        public void handleLoaded(x52 ad) {
            Log.d("NextGenPerf", "Interstitial Ad loaded in " + (System.currentTimeMillis() - startTime) + " ms");
            // Stored with the current time so showInterstitialIfLoaded can reject it after four
            // hours; the flag is cleared only afterwards, so a racing preload finds the cache
            // occupied.
            AdsHelper.getCachedInterstitial().set(new Pair(ad, System.currentTimeMillis()));
            AdsHelper.getInterstitialLoading().set(false);
        }

        public void a(il2 error) {
            // Clearing the flag is the only effect, so the next preloadInterstitial call can
            // retry.
            AdsHelper.getInterstitialLoading().set(false);
        }

        public InterstitialLoadCallback(long startTime) {
            this.startTime = startTime;
        }

    @Override
    public void b(Object response) {
        x52 ad=(x52) response;
        handleLoaded(ad);
    }
}
