package unnamed;

public final class EmptyContinuation implements eq0 {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   public static final cr0 context;

   public cr0 getContext() {
      return context;
   }

   /**
    * The result is discarded. Nothing waits on this continuation.
    */
   public void resumeWith(Object result) {
   }

   static {
      context = t81.a;
   }
}
