package function;

/**
 * Computes a lazy value.
 */
public interface Initializer {

    Object invoke();
}
