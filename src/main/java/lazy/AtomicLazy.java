/*
 * Lazily computes a value and shares it between threads without locking. Each caller that sees the
 * sentinel may run the initializer, but a compare-and-set on d keeps only the first stored result
 * and returns it to everyone. The initializer is dropped after the store, so later calls read d
 * directly.
 */
package lazy;

import function.Initializer;

import initializer.LazyInitializer;

import sentinel.UninitializedValue;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy implements Lazy, Serializable {

    public AtomicLazy(LazyInitializer initializer) {
        this.initializer = initializer;
        this.d = UninitializedValue.INSTANCE;
    }
    public volatile Initializer initializer;
    // Holds the value; valueUpdater looks this field up by its name.
    public volatile Object d;

    @Override
    public final Object getValue() {
        Object current = this.d;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }

        Initializer currentInitializer = this.initializer;
        // A null initializer means another thread stored its value before clearing the field, so d
        // is returned as is.
        if (currentInitializer != null) {
            Object newValue = currentInitializer.invoke();
            AtomicReferenceFieldUpdater updater = valueUpdater;
            while (true) {
                boolean stored;
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    stored = true;
                } else {
                    // A failed swap while d still holds the sentinel is retried. Any other failure
                    // means another thread stored first, and its value in d is returned instead of
                    // newValue.
                    if (updater.get(this) == uninitialized) {
                        continue;
                    }
                    stored = false;
                }

                if (stored) {
                    this.initializer = null;
                    return newValue;
                }
                break;
            }
        }

        return this.d;
    }

    @Override
    public final String toString() {
        String result;
        // Checks d directly, so toString never starts the computation.
        if (this.d != UninitializedValue.INSTANCE) {
            result = String.valueOf(this.getValue());
        } else {
            result = "Lazy value not initialized yet.";
        }

        return result;
    }

    /**
     * AtomicReferenceFieldUpdater requires the named field to be volatile and of the given type,
     * which is why d is a volatile Object.
     */
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "d");
}
