/*
 * Extends List with makeImmutable, mutableCopy and asList, for implementers to supply.
 */
package unnamed;

import java.util.List;

public interface ProtoList<E> extends List<E> {
  public void makeImmutable();

  public Object mutableCopy();

  List<E> asList();
}
