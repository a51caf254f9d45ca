package unnamed;

import android.support.annotation.Keep;
import android.content.Context;

import com.ralsario.enterprise.application.MyApplication;

/**
 * What the app tells servers and pages about this install: the device id, the app's version, the
 * distribution channel, the product name and the screen width.
 */
@Keep
public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();
    /** The distribution channel, the one the app also gives GrowingIO. */
    private static final String CHANNEL = "5858";
    private static final String CHANNEL_NAME = "official";

    private DeviceInfo() {
    }

    private Context context() {
        return MyApplication.Companion.getContext();
    }

    /** The device id, or "" where the system does not give it (no permission, no telephony). */
    public final String getImei() {
        try {
            String imei = DeviceUtils.getImei(context());
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public final String getAppVersion() {
        return DeviceUtils.getAppVersionName(context());
    }

    public final String getChannel() {
        return CHANNEL;
    }

    public final String getChannelName() {
        return CHANNEL_NAME;
    }

    public final String getProductName() {
        return AppConfig.INSTANCE.getAppName();
    }

    public final int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }
}
