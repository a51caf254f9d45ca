package unnamed;

import android.content.Context;

import com.ralsario.lib.common.util.logcontent.CommonLogContentUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracking events, written by the log collector as click lines.
 */
public final class TrackUtils {
    private TrackUtils() {
    }

    public static void trackEvent(Context context, String eventId, String label, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("label", label);
        params.put("value", value);
        CommonLogContentUtils.INSTANCE.addLogNative(context, eventId, params);
    }
}
