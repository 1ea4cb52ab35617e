package carousel;

/**
 * A carousel whose items a CarouselStrategy arranges.
 */
public interface CarouselHost {
}
