package unnamed;

import android.support.annotation.Keep;
import android.app.Activity;

import com.ralsario.enterprise.manager.ActivityListFactory;

import java.util.ArrayList;

/**
 * The open screens, oldest first. Screens push themselves when created and pop when destroyed, so
 * the last one is the screen on top.
 */
@Keep
public final class ActivityStack {
    public static final ActivityStack INSTANCE = new ActivityStack();
    private final ArrayList<Activity> activities = ActivityListFactory.INSTANCE.invoke();

    private ActivityStack() {
    }

    public final void pushActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public final void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public final Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open screen, newest first. */
    public final void finishAll() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
        activities.clear();
    }
}
