package unnamed;

/**
 * Dispatch calls go to fallbackDispatcher. Delays go to it when it implements DelaySupport, and
 * otherwise to DefaultDelays.get(). toString returns name.
 */
public final class DelegatingDispatcher extends DispatcherBase implements DelaySupport {
   public final DelaySupport delegate;
   public final DispatcherBase fallbackDispatcher;
   public final String name;

   @Override
   public TimeoutHandle invokeOnTimeout(long timeMillis, Runnable block, ExecutionContext context) {
      return this.delegate.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public void scheduleResumeAfterDelay(long timeMillis, ResumeHandle continuation) {
      this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public void dispatch(ExecutionContext context, Runnable block) {
      this.fallbackDispatcher.dispatch(context, block);
   }

   @Override
   public void dispatchYield(ExecutionContext context, Runnable block) {
      this.fallbackDispatcher.dispatchYield(context, block);
   }

   @Override
   public boolean isDispatchNeeded(ExecutionContext context) {
      return this.fallbackDispatcher.isDispatchNeeded(context);
   }

   @Override
   public String toString() {
      return this.name;
   }

   public DelegatingDispatcher(DispatcherBase fallbackDispatcher, String name) {
      DelaySupport delay;
      if (fallbackDispatcher instanceof DelaySupport) {
         delay = (DelaySupport) fallbackDispatcher;
      } else {
         delay = null;
      }

      // The delay target is chosen once, here in the constructor.
      this.delegate = delay == null ? DefaultDelays.get() : delay;
      this.fallbackDispatcher = fallbackDispatcher;
      this.name = name;
   }
}
