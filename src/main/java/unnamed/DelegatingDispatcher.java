/*
 * Wraps a CoroutineDispatcher under a display name. All dispatching goes to the wrapped
 * dispatcher, and all timed operations go to a Delay that is picked once, in the constructor, and
 * never changed afterwards.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;

/**
 * Dispatch calls go to fallbackDispatcher. Delays go to it when it implements Delay, and
 * otherwise to DefaultExecutorKt.getDefaultDelay(). toString returns name.
 */
public final class DelegatingDispatcher extends CoroutineDispatcher implements Delay {
   public final Delay delegate;
   public final CoroutineDispatcher fallbackDispatcher;
   public final String name;

   @Override
   public Object delay(long timeMillis, Continuation continuation) {
      // Uses the Delay interface's default delay. That default suspends and schedules the resume
      // through this class's scheduleResumeAfterDelay, so plain delays also end up on delegate.
      return Delay.DefaultImpls.delay(this, timeMillis, continuation);
   }

   @Override
   public DisposableHandle invokeOnTimeout(long timeMillis, Runnable block, CoroutineContext context) {
      return this.delegate.invokeOnTimeout(timeMillis, block, context);
   }

   @Override
   public void scheduleResumeAfterDelay(long timeMillis, CancellableContinuation continuation) {
      this.delegate.scheduleResumeAfterDelay(timeMillis, continuation);
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      this.fallbackDispatcher.dispatch(context, block);
   }

   @Override
   public void dispatchYield(CoroutineContext context, Runnable block) {
      this.fallbackDispatcher.dispatchYield(context, block);
   }

   @Override
   public boolean isDispatchNeeded(CoroutineContext context) {
      // Forwarding this check means the wrapper skips dispatch exactly when the wrapped dispatcher
      // would.
      return this.fallbackDispatcher.isDispatchNeeded(context);
   }

   @Override
   public String toString() {
      return this.name;
   }

   public DelegatingDispatcher(CoroutineDispatcher fallbackDispatcher, String name) {
      Delay delay;
      if (fallbackDispatcher instanceof Delay) {
         delay = (Delay) fallbackDispatcher;
      } else {
         delay = null;
      }

      // delegate is never null: if the wrapped dispatcher does not implement Delay, the library
      // default fills in.
      this.delegate = delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
      this.fallbackDispatcher = fallbackDispatcher;
      this.name = name;
   }
}
