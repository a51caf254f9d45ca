package unnamed;

/**
 * Receives a request's answer on the main thread: the parsed object, or the body as a String.
 */
public interface ResponseCallback {
    void onResponse(Object response);
}
