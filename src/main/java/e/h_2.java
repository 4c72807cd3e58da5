package e;

import java.io.Serializable;

/**
 * Computes its value at most once per successful call, using double-checked locking on i.
 */
final class h_2<T> implements c_2<T>, Serializable {
    private e.o.c.a_2<? extends T> g;
    private final Object i;
    /**
     * Volatile so a value written under the lock is seen by the unsynchronized read in getValue.
     */
    private volatile Object h;

    public boolean a() {
        // h equals k.a only until the initializer has run successfully.
        return this.h != k.a;
    }

    public T getValue() {
        Object current = this.h;
        if (current != k.a) {
            return (T) current;
        }
        synchronized (this.i) {
            current = this.h;
            // Checked again under the lock so a thread that waited does not run the initializer a
            // second time.
            if (current == k.a) {
                e.o.c.a_2<? extends T> pending = this.g;
                if (pending == null) {
                    e.o.d.g_2.f();
                }
                // If invoke throws, h and g stay as they were, so the next call tries again.
                current = pending.invoke();
                this.h = current;
                // Dropping the initializer lets it be collected once the value is stored.
                this.g = null;
            }
        }
        return (T) current;
    }

    public String toString() {
        if (a()) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    public h_2(e.o.c.a_2<? extends T> initializer, Object lock) {
        e.o.d.g_2.c(initializer, "initializer");
        this.g = initializer;
        this.h = k.a;
        // Without a lock argument the instance locks on itself.
        if (lock == null) {
            lock = this;
        }
        this.i = lock;
    }

    // Bit 2 of mask means the lock argument was not supplied
    public h_2(e.o.c.a_2 initializer, Object lock, int mask, e.o.d.e_2 marker) {
        this(initializer, (mask & 2) != 0 ? null : lock);
    }
}
