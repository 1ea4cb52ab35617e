package initializer;

import function.Initializer;

/**
 * The initializer that AtomicLazy and UnsafeLazy take.
 */
public interface LazyInitializer extends Initializer {
}
