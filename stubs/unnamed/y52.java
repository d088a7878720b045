// Stand-in for the ads SDK (not served; no ad service is rebuilt): the events of a shown interstitial.
package unnamed;

public interface y52 {
    /** Dismissed. */
    default void c() {
    }

    /** Failed to show. */
    default void g(oo1 error) {
    }

    /** App event (name, data). */
    default void a(String key, String value) {
    }

    /** Paid event. */
    default void h(b5 impressionData) {
    }

    /** Impression. */
    default void e() {
    }

    /** Clicked. */
    default void d() {
    }

    /** Shown. */
    default void b() {
    }
}
