/*
 * A Runnable that carries one event string to HttpRequest.dispatchEvent, so that the dispatch runs
 * wherever the executor posts it.
 */
package unnamed;

public class DispatchTask implements Runnable {

    private final HttpRequest request;
    private final String event;

    public DispatchTask(HttpRequest request, String event) {
        this.request = request;
        this.event = event;
    }

    @Override
    public void run() {
        request.dispatchEvent(event);

    }

}
