package unnamed;

/**
 * Receives a request's failure on the main thread.
 */
public interface ErrorCallback {
    void onError(String message);
}
