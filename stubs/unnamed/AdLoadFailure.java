// Stand-in for the ads SDK (not served; no ad service is rebuilt): why an ad load failed.
package unnamed;

public final class AdLoadFailure {
    public final String message;

    public AdLoadFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
