// Stand-in for the ads SDK (not served; no ad service is rebuilt): the callback of a native ad load.
package unnamed;

public interface s13 {
    /** Native ad loaded. */
    void e(l13 nativeAd);

    /** Load failed. */
    void a(il2 error);

    /** Custom-format ad loaded. */
    default void c(ms ad) {
    }

    /** Banner loaded. */
    default void b(tu0 ad) {
    }

    /** Load finished. */
    default void d() {
    }
}
