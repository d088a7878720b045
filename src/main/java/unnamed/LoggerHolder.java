package unnamed;

/** Holds the current {@link FrameworkLogger}. */
public abstract class LoggerHolder {

  public static final FrameworkLogger NOOP = new NoOpLogger(null);
  public static volatile FrameworkLogger instance = NOOP;

  /**
   * Gets the current logger, {@link #NOOP} unless another one has been set.
   */
  public static FrameworkLogger getInstance() {
    return instance;
  }
}
