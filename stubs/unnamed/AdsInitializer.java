// Stand-in for the ads SDK (not served; no ad service is rebuilt): starts the SDK.
package unnamed;

import android.content.Context;

public final class AdsInitializer {

    public interface OnInitializedListener {
        void onInitialized(Object status);
    }

    public static final class Companion {
        /** There is nothing to start, so the listener hears at once that initialization is done. */
        public static void initialize(Context context, AdsInitConfig config, OnInitializedListener listener) {
            listener.onInitialized(null);
        }
    }
}
