// Stand-in for the ads SDK (not served; no ad service is rebuilt): hands a loaded native ad to its caller.
package unnamed;

public interface u13 {
    /** The ad, and what runs when it reports a click. */
    void b(l13 nativeAd, rg0 callback);

    /** No ad. */
    default void a(il2 error) {
    }
}
