package functions;

/**
 * Receives two values at once, e.g. a tapped card and the adapter that shows it.
 */
public interface BiConsumer<A, B> {
    void accept(A first, B second);
}
