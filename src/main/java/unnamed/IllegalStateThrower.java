/*
 * Always throws IllegalStateException whose message is issue, then element, then '!'. For example,
 * "bad: " and 5 give "bad: 5!".
 */
package unnamed;

public final class IllegalStateThrower {
  public static void throwIllegalState(String issue, Object element) {
    String s = new StringBuilder(issue).append(element).append('!').toString();
    throw new IllegalStateException(s.toString());
  }
}
