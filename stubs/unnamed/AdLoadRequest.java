// Stand-in for the ads SDK (not served; no ad service is rebuilt): an ad request for one ad unit.
package unnamed;

public final class AdLoadRequest {
    public final String adUnitId;

    private AdLoadRequest(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdLoadRequest build() {
            return new AdLoadRequest(adUnitId);
        }
    }
}
