/*
 * Lazily computes a value once under a lock, using double-checked locking. The volatile value lets
 * reads after initialization skip the lock, and the check is repeated inside it so only one thread
 * runs the initializer.
 */
package lazy;

import function.Initializer;

import sentinel.UninitializedValue;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {

    public SynchronizedLazy(Initializer initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        // The lock is the instance itself, so outside code that synchronizes on this object
        // contends with initialization.
        this.lock = this;
    }

    public Initializer initializer;
    public volatile Object value;
    public final Object lock;

    @Override
    public final Object getValue() {
        Object current = this.value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }

        Object result;
        synchronized (this.lock) {
            result = this.value;
            if (result == uninitialized) {
                Initializer currentInitializer = this.initializer;
                // If invoke throws, value stays the sentinel and the initializer is kept, so the
                // next call tries again.
                result = currentInitializer.invoke();
                this.value = result;
                this.initializer = null;
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        String result;
        if (this.value != UninitializedValue.INSTANCE) {
            result = String.valueOf(this.getValue());
        } else {
            result = "Lazy value not initialized yet.";
        }

        return result;
    }
}
