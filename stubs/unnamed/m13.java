// Stand-in for the ads SDK (not served; no ad service is rebuilt): the events of a native ad.
package unnamed;

public interface m13 {
    /** Clicked. */
    default void e() {
    }

    /** Shown full screen. */
    default void f() {
    }

    /** Dismissed full screen. */
    default void c() {
    }

    /** Impression. */
    default void b() {
    }

    /** Opened. */
    default void d() {
    }

    /** Paid event. */
    default void h(b5 impressionData) {
    }

    /** Failed to show. */
    default void g(oo1 error) {
    }
}
