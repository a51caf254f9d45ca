package unnamed;

import android.app.Activity;

/**
 * The start screen's splash step: with checkUpdate it runs the version check and reports through
 * the listeners; without, it goes straight on (onStart).
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void showSplash(Activity activity, boolean checkUpdate, UpdateListener updateListener,
                           ApkDownloadListener downloadListener) {
        if (checkUpdate) {
            UpdateManager.getInstance().check(activity, updateListener, downloadListener);
        } else {
            updateListener.onStart();
        }
    }
}
