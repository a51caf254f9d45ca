package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsario.enterprise.application.MyApplication;

import shell.wuba.com.login.view.BaseLoginActivity;

/**
 * The old lead screen's settings (three bundled placeholder pages, no lead JSON, and the login
 * screen it ends on, where the old welcome sends a new user) and the old welcome screen's page
 * opening.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int[] getDefaultImages() {
        return new int[]{R.drawable.lead_page_1, R.drawable.lead_page_2, R.drawable.lead_page_3};
    }

    public String getLeadJson() {
        return null;
    }

    public Class getTargetActivity() {
        return BaseLoginActivity.class;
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
