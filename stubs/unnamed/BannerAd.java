// Stand-in for the ads SDK (not served; no ad service is rebuilt): a banner ad. Every load answers "no ad".
package unnamed;

import android.app.Activity;
import android.view.View;

public abstract class BannerAd {

    public abstract View getView(Activity activity);

    public abstract void destroy();

    public static final class Companion {
        /** There is no ad service, so the listener hears "no ad". */
        public static void load(AdLoadRequest request, AdLoadListener listener) {
            listener.onLoadFailed(new AdLoadFailure("No ad to show."));
        }
    }
}
