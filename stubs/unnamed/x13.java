// Stand-in for the ads SDK (not served; no ad service is rebuilt): builds the view that shows a native ad.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class x13 {
    public static final x13 a = new x13();

    /** The view for the ad: an empty frame, since no ad here carries content. */
    public View b(Context context, l13 nativeAd) {
        return new FrameLayout(context);
    }
}
