package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsario.enterprise.application.MyApplication;

/**
 * The old lead screen's settings (its bundled images, the lead JSON and the screen it ends on;
 * none are given in this program, so the lead shows nothing and stays) and the old welcome
 * screen's page opening.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int[] getDefaultImages() {
        return new int[0];
    }

    public String getLeadJson() {
        return null;
    }

    public Class getTargetActivity() {
        return null;
    }

    /** Opens the page with the extras (may be null) from the screen on top, else as a new task. */
    public void openPage(Bundle extras, Class<?> page) {
        Context context = ActivityStack.INSTANCE.getTopActivity();
        if (context == null) {
            context = MyApplication.Companion.getContext();
        }
        Intent intent = new Intent(context, page);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Takes the screen off the stack, so the page just opened is on top. */
    public void closeActivity(Activity activity) {
        ActivityStack.INSTANCE.popActivity(activity);
    }
}
