package unnamed;

/**
 * Told when an interstitial closes, or when none was shown. The default does nothing.
 */
public interface AdCloseListener {

    default void onAdClose() {
    }
}
