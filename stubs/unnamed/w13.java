// Stand-in for the ads SDK (not served; no ad service is rebuilt): a native ad request.
package unnamed;

import java.util.List;

public class w13 {
    public final String adUnitId;
    public final List<l13.a> adTypes;

    private w13(String adUnitId, List<l13.a> adTypes) {
        this.adUnitId = adUnitId;
        this.adTypes = adTypes;
    }

    /** The request builder: ad unit id and the formats wanted. */
    public static class a {
        private final String adUnitId;
        private final List<l13.a> adTypes;

        public a(String adUnitId, List<l13.a> adTypes) {
            this.adUnitId = adUnitId;
            this.adTypes = adTypes;
        }

        /** Builds the request. */
        public w13 v() {
            return new w13(adUnitId, adTypes);
        }
    }
}
