/*
 * Wraps one volatile reference that is updated atomically through a field updater. Each change is
 * appended as text to a TraceBase unless that trace is TraceBase.None.INSTANCE. compareAndSet logs
 * only on success, getAndSet logs the new and previous values, set logs the new value, and get
 * logs nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.atomicfu.TraceBase;

public final class LoggedAtomic {
    public static final Companion COMPANION = new Companion(null);
    // The updater finds the value field by its name "b".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LoggedAtomic.class, Object.class, "b");
    public final TraceBase trace;
    /**
     * This field must stay volatile and keep this name: newUpdater rejects a missing or
     * non-volatile field, which would fail class initialization.
     */
    public volatile Object b;

    public LoggedAtomic(Object initial, TraceBase logger) {
        // Calling getClass on logger makes a null trace fail here with NullPointerException, not
        // later on the first logged change.
        logger.getClass();
        this.trace = logger;
        this.b = initial;
    }

    public final boolean compareAndSet(Object oldValue, Object newValue) {
        boolean compareAndSet = VALUE_UPDATER.compareAndSet(this, oldValue, newValue);
        // Failed attempts leave no entry, so the trace shows only swaps that took effect.
        if (compareAndSet && this.trace != TraceBase.None.INSTANCE) {
            this.trace.append("CAS(" + oldValue + ", " + newValue + ")");
        }
        return compareAndSet;
    }

    public final Object getAndSet(Object newValue) {
        Object andSet = VALUE_UPDATER.getAndSet(this, newValue);
        if (this.trace != TraceBase.None.INSTANCE) {
            this.trace.append("getAndSet(" + newValue + "):" + andSet);
        }
        return andSet;
    }

    public final Object get() {
        return this.b;
    }

    public final void set(Object newValue) {
        this.b = newValue;
        // The write and its log entry are not one atomic step, so under contention the trace order
        // can differ from the write order.
        if (this.trace != TraceBase.None.INSTANCE) {
            this.trace.append("set(" + newValue + ")");
        }
    }

    @Override
    public String toString() {
        return String.valueOf(this.b);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
