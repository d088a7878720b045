// Stand-in for the ads SDK (not served; no ad service is rebuilt): an ad load error.
package unnamed;

public class il2 {
    private final String message;

    public il2(String message) {
        this.message = message;
    }

    /** The error message. */
    public String d() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
