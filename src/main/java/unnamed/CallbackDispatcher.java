/*
 * Queues request events onto a Handler's thread: dispatch wraps the request and event in a
 * DispatchTask, and HandlerExecutor posts that task.
 */
package unnamed;

import android.os.Handler;

public class CallbackDispatcher {

    private final RunnableExecutor executor;

    public CallbackDispatcher(Handler handler) {
        executor = new HandlerExecutor(this, handler);
    }

    public void dispatch(HttpRequest request, String content) {
        executor.execute(new DispatchTask(request, content));
    }
}
