package unnamed;

/**
 * An {@code EnumVerifier} checks whether an {@code int} field holds a valid enum number.
 */
public interface EnumVerifier {
  /**
   * Returns {@code true} if {@code number} is a valid {@code enum} number for the current
   * definition. {@code false} otherwise.
   */
  public abstract boolean isValid(int number);
}
