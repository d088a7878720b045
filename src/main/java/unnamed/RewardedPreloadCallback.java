/*
 * Only logs the outcome of a rewarded-ad preload: success, failure together with the error's d()
 * text, or the exhausted case.
 */
package unnamed;

import android.util.Log;

public final class RewardedPreloadCallback implements bh3 {

    @Override
    public void a(String adUnitId, ou3 ad) {
        Log.d("AdsHelper", "Rewarded ad preloaded");
    }

    @Override
    public void b(String adUnitId, il2 error) {
        Log.e("AdsHelper", "Rewarded preload failed: " + error.d());
    }

    @Override
    public void c(String adUnitId) {
        Log.d("AdsHelper", "Rewarded ads exhausted");
    }
}
