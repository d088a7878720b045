// Stand-in for the ads SDK (not served; no ad service is rebuilt): a native ad.
package unnamed;

public abstract class l13 {

    public abstract void destroy();

    public abstract void setAdEventCallback(m13 callback);

    /** The native ad formats a request can ask for. */
    public enum a {
        NATIVE
    }
}
