/*
 * Lazily computes a value on the first getValue call, with no locking and no volatile fields, so
 * concurrent callers may each run the initializer.
 */
package lazy;

import function.Initializer;

import initializer.LazyInitializer;

import sentinel.UninitializedValue;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {

    public UnsafeLazy(LazyInitializer initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
    }

    public Initializer initializer;
    public Object value;

    @Override
    public final Object getValue() {
        if (this.value == UninitializedValue.INSTANCE) {
            Initializer currentInitializer = this.initializer;
            // An exception from invoke leaves value as the sentinel and the initializer in place,
            // so the next call retries.
            this.value = currentInitializer.invoke();
            this.initializer = null;
        }

        return this.value;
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
