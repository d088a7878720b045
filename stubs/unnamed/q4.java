// Stand-in for the ads SDK (not served; no ad service is rebuilt): the callback of a full-screen ad load.
package unnamed;

public interface q4 {
    /** Load failed. */
    void a(il2 error);

    /** Loaded: the ad. */
    void b(Object ad);
}
