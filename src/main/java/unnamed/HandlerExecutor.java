/*
 * A RunnableExecutor that posts each runnable to a Handler's message queue, so it runs later on
 * that handler's looper thread.
 */
package unnamed;

import android.os.Handler;

class HandlerExecutor implements RunnableExecutor {

    final CallbackDispatcher outer;
    final Handler handler;

    HandlerExecutor(CallbackDispatcher outer, Handler handler) {
        this.outer = outer;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
