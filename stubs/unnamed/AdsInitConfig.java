// Stand-in for the ads SDK (not served; no ad service is rebuilt): the settings the SDK starts with.
package unnamed;

public final class AdsInitConfig {
    public final String applicationId;

    private AdsInitConfig(String applicationId) {
        this.applicationId = applicationId;
    }

    public static final class Builder {
        private final String applicationId;

        public Builder(String applicationId) {
            this.applicationId = applicationId;
        }

        public AdsInitConfig build() {
            return new AdsInitConfig(applicationId);
        }
    }
}
