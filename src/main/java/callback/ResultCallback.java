package callback;

/**
 * Receives one result.
 */
public interface ResultCallback<T> {
    void accept(T value);
}
