package unnamed;

/**
 * Key compared by the identity of its value and by its index.
 */
public final class IdentityKey {
  public final Object value;
  public final int index;

  public IdentityKey(Object value, int index) {
    this.value = value;
    this.index = index;
  }

  @Override
  public final boolean equals( Object o) {
    if (o instanceof IdentityKey) {
      IdentityKey other = (IdentityKey) o;
      return value== other.value
          && index == other.index;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return System.identityHashCode(value) * 0xffff + index;
  }
}
