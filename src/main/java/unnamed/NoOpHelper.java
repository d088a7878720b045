package unnamed;

/**
 * Helper whose only method does nothing.
 */
public abstract class NoOpHelper {
  public static void doNothing() {}
}
