package unnamed;

/**
 * Checks a parsed response before the listener's success callback; false stops it there.
 */
public interface PreProcessCallback<T> {
    boolean preProcess(T response);
}
