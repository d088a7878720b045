// Stand-in for the ads SDK (not served; no ad service is rebuilt): the callback of a rewarded preload.
package unnamed;

public interface bh3 {
    /** Preloaded. */
    void a(String adUnitId, ou3 ad);

    /** Preload failed. */
    void b(String adUnitId, il2 error);

    /** No preloaded ads left. */
    void c(String adUnitId);
}
