package unnamed;

import android.util.Log;

import java.util.TimerTask;

class MoveToEdgeTask extends TimerTask {
    final FloatingButton owner;
    int stepX;
    int targetX;

    public MoveToEdgeTask(FloatingButton floatingButton) {
        this.owner = floatingButton;

        // Picks the side by comparing x with half the screen width. stepX is about a tenth of the
        // distance, and at least 1 px. Example: x 300 on width 1080 gives target 0 and stepX -30.
        if (floatingButton.layoutParams.x > floatingButton.screenWidth / 2) {
            targetX = floatingButton.screenWidth - floatingButton.rootView.getWidth();
            stepX = Math.max(1, (floatingButton.screenWidth - floatingButton.layoutParams.x) / 10);
        } else {
            targetX = 0;
            stepX = -Math.max(1, owner.layoutParams.x / 10);
        }
    }

    @Override
    public void run() {
        // Snaps to targetX when within one step, so it lands exactly and the end check below
        // matches.
        if (Math.abs(targetX - owner.layoutParams.x) <= Math.abs(stepX)) {
            owner.layoutParams.x = targetX;
        } else {
            owner.layoutParams.x += stepX;
        }
        try {
            // run() executes on the scheduler thread, so the window update is posted to
            // mainHandler.
            owner.mainHandler.post(new UpdateLayoutRunnable(this));
        } catch (Exception exception) {
            Log.d("MultifunctionView", exception.toString());
        }
        //移动完成，结束任务和销毁任务调度器
        if (owner.layoutParams.x == targetX) {
            owner.moveTask.cancel();
            owner.scheduler.shutdownNow();
        }
    }
}
