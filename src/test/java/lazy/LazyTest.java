/*
 * Checks the three Lazy modes and the value types Pair and Failure with JUnit. The first two tests
 * pass one counting initializer to each mode in turn and reset the counter before each mode, so
 * every asserted count belongs to that mode alone. The third test builds pairs and failures
 * directly and compares their equality, hash codes and text.
 */
package lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import initializer.LazyInitializer;

public class LazyTest {

    @Test
    public void eachModeRunsItsInitializerOnceAndKeepsNull() {
        AtomicInteger runs = new AtomicInteger();
        // Returning null checks that a null result still counts as initialized: the second
        // getValue must not call the initializer again, so runs stays at 1.
        LazyInitializer initializer = () -> {
            runs.incrementAndGet();
            return null;
        };
        for (Lazy lazy : new Lazy[] {new AtomicLazy(initializer), new SynchronizedLazy(initializer), new UnsafeLazy(initializer)}) {
            runs.set(0);
            // Before the first getValue, toString gives placeholder text instead of running the
            // initializer.
            assertEquals("Lazy value not initialized yet.", lazy.toString());
            assertNull(lazy.getValue());
            assertNull(lazy.getValue());
            assertEquals(1, runs.get());
            assertEquals("null", lazy.toString());
        }
    }

    @Test
    public void anInitializerThatThrowsRunsAgainOnTheNextCall() {
        AtomicInteger runs = new AtomicInteger();
        LazyInitializer initializer = () -> {
            if (runs.incrementAndGet() == 1) {
                throw new IllegalStateException("first");
            }
            return "value";
        };
        // AtomicLazy is not in this loop; only the synchronized and unsafe modes are checked for a
        // retry after a throw.
        for (Lazy lazy : new Lazy[] {new SynchronizedLazy(initializer), new UnsafeLazy(initializer)}) {
            runs.set(0);
            try {
                lazy.getValue();
                fail();
            } catch (IllegalStateException expected) {
                // The failed call leaves the value uninitialized, so the next getValue runs the
                // initializer again and gets "value", two runs in all.
                assertEquals("Lazy value not initialized yet.", lazy.toString());
            }
            assertEquals("value", lazy.getValue());
            assertEquals(2, runs.get());
        }
    }

    @Test
    public void pairsAndFailuresCompareTheirPartsWithNulls() {
        assertEquals(new Pair(null, "b"), new Pair(null, "b"));
        assertEquals(new Pair(null, "b").hashCode(), new Pair(null, "b").hashCode());
        // With a null first part, the hash equals the second part's hash alone, here
        // "b".hashCode().
        assertEquals("b".hashCode(), new Pair(null, "b").hashCode());
        assertNotEquals(new Pair(null, "b"), new Pair("b", null));
        assertNotEquals(new Pair("a", null), new Pair("a", "b"));
        assertEquals("(a, null)", new Pair("a", null).toString());
        IllegalStateException e = new IllegalStateException("x");
        assertEquals(new Failure(e), new Failure(e));
        assertEquals(e.hashCode(), new Failure(e).hashCode());
        // A Failure compares its exception by identity, so a new exception with the same message
        // is not equal.
        assertNotEquals(new Failure(e), new Failure(new IllegalStateException("x")));
        assertTrue(new Failure(e).toString().startsWith("Failure(java.lang.IllegalStateException"));
    }
}
