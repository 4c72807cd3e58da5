/*
 * Computes a value on first request by running an initializer under double-checked locking on a
 * chosen lock object. The volatile field h holds a marker object until the initializer returns,
 * then holds the result, and the initializer reference is dropped after that. The lock is the
 * caller's object, or this instance when none is given.
 */
package e;

import java.io.Serializable;

final class h_2<T> implements kotlin.Lazy<T>, Serializable {
    private kotlin.jvm.functions.Function0<? extends T> g;
    private final Object i;
    private volatile Object h;

    public boolean isInitialized() {
        // h equals kotlin.UNINITIALIZED_VALUE.INSTANCE only until the initializer has run successfully.
        return this.h != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    public T getValue() {
        Object current = this.h;
        // Fast path: a single volatile read returns an already computed value without locking.
        if (current != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return (T) current;
        }
        synchronized (this.i) {
            // Read again under the lock because another thread may have finished initialization
            // while this one waited.
            current = this.h;
            if (current == kotlin.UNINITIALIZED_VALUE.INSTANCE) {
                kotlin.jvm.functions.Function0<? extends T> pending = this.g;
                if (pending == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }
                // If invoke throws, h keeps the marker and g is kept, so a later call runs the
                // initializer again.
                current = pending.invoke();
                this.h = current;
                // Clearing the initializer after storing the result releases whatever it captured.
                this.g = null;
            }
        }
        return (T) current;
    }

    public String toString() {
        // Checked first so that toString never runs the initializer.
        if (isInitialized()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    public h_2(kotlin.jvm.functions.Function0<? extends T> initializer, Object lock) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.g = initializer;
        this.h = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (lock == null) {
            lock = this;
        }
        this.i = lock;
    }

    // Bit 2 of mask means the lock argument was not supplied
    public h_2(kotlin.jvm.functions.Function0 initializer, Object lock, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Passing null makes the main constructor lock on the instance itself.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }
}
