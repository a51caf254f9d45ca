/*
 * Runs on FloatingButton's mainHandler and applies the x value that MoveToEdgeTask changed on its
 * scheduler thread.
 */
package unnamed;

class UpdateLayoutRunnable implements Runnable {
    final MoveToEdgeTask task;

    UpdateLayoutRunnable(MoveToEdgeTask moveToEdgeTask) {
        this.task = moveToEdgeTask;
    }

    @Override
    public void run() {
        task.owner.windowManager.updateViewLayout(task.owner.rootView, task.owner.layoutParams);
    }
}
