// Stand-in for the ads SDK (not served; no ad service is rebuilt): the rewarded ad preloader. Every preload answers "no ad".
package unnamed;

public final class rv3 {
    public static final rv3 a_4 = new rv3();

    /** Starts preloading for the ad unit: there is no ad service, so the callback hears "no ad". */
    public void a(String adUnitId, ch3 config, bh3 callback) {
        callback.b(adUnitId, new il2("No ad to show."));
    }
}
