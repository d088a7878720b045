package unnamed;

import java.util.Objects;

public abstract class NonBlankInvoker {
  /**
   * A blank string returns null without calling block. Neither argument may be null.
   */
  public static Object invokeIfNotBlank(String string, UnaryFunction block) {
    Objects.requireNonNull(string);
    Objects.requireNonNull(block);
    return StringHelpers.isBlank(string) ? null : block.invoke(string);
  }
}
