// Stand-in for the ads SDK (not served; no ad service is rebuilt): an app-open ad. Every load answers "no ad".
package unnamed;

import android.app.Activity;

public abstract class StartupAd {

    public abstract void setAdEventCallback(StartupAdEventCallback callback);

    public abstract void show(Activity activity);

    public static final class Companion {
        /** There is no ad service, so the listener hears "no ad". */
        public static void load(AdLoadRequest request, AdLoadListener listener) {
            listener.onLoadFailed(new AdLoadFailure("No ad to show."));
        }
    }
}
