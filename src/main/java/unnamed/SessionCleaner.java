/*
 * A single shared instance whose clearDataCache only calls ActivityStack.finishAll; it touches no
 * stored data.
 */
package unnamed;

import android.support.annotation.Keep;

@Keep
public final class SessionCleaner {

    public static final SessionCleaner INSTANCE = new SessionCleaner();

    private SessionCleaner() {

    }

    public final void clearDataCache() {
        // finish all activities
        ActivityStack.INSTANCE.finishAll();
    }
}
