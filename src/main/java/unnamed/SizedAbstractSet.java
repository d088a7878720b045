/*
 * A base mutable set whose final size() defers to computeSize, which each subclass implements.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class SizedAbstractSet extends AbstractSet implements Set, KMutableSet {
   public final int size() {
      return this.computeSize();
   }

   public abstract int computeSize();
}
