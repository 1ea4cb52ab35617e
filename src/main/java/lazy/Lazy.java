package lazy;

/**
 * A value computed on its first getValue() and kept.
 */
public interface Lazy {

    Object getValue();
}
