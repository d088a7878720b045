/*
 * A singleton Transformer that casts its input to byte[] and returns it unchanged. Input of any
 * other type throws ClassCastException.
 */
package unnamed;

import com.google.android.datatransport.Transformer;

public final class ByteArrayTransform implements Transformer {
   public static final ByteArrayTransform INSTANCE = new ByteArrayTransform();

   @Override
   public final Object apply(Object obj) {
      return (byte[]) obj;
   }
}
