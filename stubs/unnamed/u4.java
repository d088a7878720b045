// Stand-in for the ads SDK (not served; no ad service is rebuilt): an ad request for one ad unit.
package unnamed;

public class u4 {
    public final String adUnitId;

    private u4(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The request builder. */
    public static class a {
        private final String adUnitId;

        public a(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Builds the request. */
        public u4 u() {
            return new u4(adUnitId);
        }
    }
}
