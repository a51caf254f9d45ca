package unnamed;

import android.content.Context;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;

import java.util.Map;

/**
 * Reports a page's start and end to the log collector.
 */
public final class PageTracker {
    private PageTracker() {
    }

    public static void onPageStart(Context context, String pageName, Map<String, String> params) {
        LogCollector.onResume(context, pageName, params);
    }

    public static void onPageEnd(Context context, String pageName, Map<String, String> params) {
        LogCollector.onPause(context, pageName, params);
    }
}
