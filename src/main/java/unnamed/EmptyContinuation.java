/*
 * A single shared continuation that ignores any result it is resumed with and reports
 * EmptyCoroutineContext as its context.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   public static final CoroutineContext context;

   public CoroutineContext getContext() {
      return context;
   }

   public void resumeWith(Object result) {
   }

   static {
      context = EmptyCoroutineContext.INSTANCE;
   }
}
