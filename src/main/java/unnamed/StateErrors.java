/*
 * Throws IllegalStateException whose message is the given text immediately followed by the index.
 */
package unnamed;

public final class StateErrors {
    public static void fail(String message, int index) {
        throw new IllegalStateException(new StringBuilder(message).append(index).toString());
    }
}
