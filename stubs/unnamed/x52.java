// Stand-in for the ads SDK (not served; no ad service is rebuilt): an interstitial ad. Every load answers "no ad".
package unnamed;

import android.app.Activity;

public abstract class x52 {
    public static final Loader s = new Loader();

    public abstract void setAdEventCallback(y52 callback);

    public abstract void show(Activity activity);

    public static final class Loader {
        /** Loads an interstitial for the request: there is no ad service, so the callback hears "no ad". */
        public void a(u4 request, q4 callback) {
            callback.a(new il2("No ad to show."));
        }
    }
}
