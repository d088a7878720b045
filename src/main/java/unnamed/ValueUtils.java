/*
 * Unchecked generic casts: identity returns its argument as any type, nullValue returns null.
 */
package unnamed;

public abstract class ValueUtils {

  @SuppressWarnings("unchecked")
  public static <T> T identity(Object object) {
    return (T) object;
  }

  @SuppressWarnings("unchecked")
  public static <T> T nullValue() {
    return (T) null;
  }
}
