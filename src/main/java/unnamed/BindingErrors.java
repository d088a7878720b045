package unnamed;

/**
 * Used by the view bindings when a required view is missing from the inflated layout.
 */
public final class BindingErrors {

    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
