// Stand-in for the ads SDK (not served; no ad service is rebuilt): why a full-screen ad failed to show.
package unnamed;

public final class AdShowFailure {
    public final String message;

    public AdShowFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
