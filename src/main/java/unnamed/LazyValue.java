/*
 * Computes a value on the first getValue call by running the supplied initializer, and returns the
 * stored result on later calls. Field b holds a marker object until a value is published.
 * Publishing uses compare-and-set through VALUE_UPDATER, so concurrent first callers may each run
 * the initializer, but only the first result is kept. Serialization writes an already-computed
 * InitializedLazyImpl in place of this object.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.InitializedLazyImpl;
import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LazyValue
    implements Lazy, Serializable {
  public static final Companion COMPANION = new Companion(null);
  // Updates the field "b" by name.
  public static final AtomicReferenceFieldUpdater VALUE_UPDATER =
      AtomicReferenceFieldUpdater.newUpdater(LazyValue.class, Object.class, "b");
  public volatile Function0 initializer;
  public volatile Object b;
  public final Object uninitialized;

  @Override
  public Object getValue() {
    Object object = this.b;
    UNINITIALIZED_VALUE marker = UNINITIALIZED_VALUE.INSTANCE;
    if (object != marker) {
      return object;
    }
    Function0 function = this.initializer;
    if (function != null) {
      Object computed = function.invoke();
      // A thread that loses this race discards its own result and returns the winner's value
      // through the read of b below. Clearing initializer drops the reference to it once a value
      // is stored.
      if (VALUE_UPDATER.compareAndSet(this, marker, computed)) {
        this.initializer = null;
        return computed;
      }
    }
    return this.b;
  }

  @Override
  public boolean isInitialized() {
    boolean bl = this.b != UNINITIALIZED_VALUE.INSTANCE;
    return bl;
  }

  @Override
  public String toString() {
    // Checks isInitialized first, so converting to a string never triggers the initializer.
    return this.isInitialized()
        ? String.valueOf(this.getValue())
        : "Lazy value not initialized yet.";
  }

  private final void readObject(ObjectInputStream stream) throws InvalidObjectException {
    throw new InvalidObjectException("Deserialization is supported via proxy only");
  }

  private final Object writeReplace() {
    // Forces the value to be computed before the object is written.
    return new InitializedLazyImpl(this.getValue());
  }

  public LazyValue(Function0 initializer) {
    java.util.Objects.requireNonNull(initializer);
    this.initializer = initializer;
    this.uninitialized = this.b = UNINITIALIZED_VALUE.INSTANCE;
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public Companion() {}
  }
}
