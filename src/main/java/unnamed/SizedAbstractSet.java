package unnamed;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet extends AbstractSet implements Set, KSetMarker {
   /**
    * size is final; subclasses report their count through computeSize.
    */
   public final int size() {
      return this.computeSize();
   }

   public abstract int computeSize();
}
