/*
 * Runs block on the string only when the string contains non-whitespace characters, and otherwise
 * returns null. For example, "  " yields null without calling block.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public abstract class NonBlankInvoker {
  public static Object invokeIfNotBlank(String string, Function1 block) {
    Objects.requireNonNull(string);
    Objects.requireNonNull(block);
    return StringsKt.isBlank(string) ? null : block.invoke(string);
  }
}
