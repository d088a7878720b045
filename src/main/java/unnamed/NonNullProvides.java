package unnamed;

/**
 * Checks that a value returned from a @Provides method is not null.
 */
public abstract class NonNullProvides {
  public static Object checkProvided(Object instance) {
    if (instance == null) {
      BindingErrors.report("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
