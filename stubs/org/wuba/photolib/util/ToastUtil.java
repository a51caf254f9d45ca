/*
 * Stand-in for the photo library org.wuba.photolib (not served). Short messages to the user.
 */
package org.wuba.photolib.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Shows the message; the listener (may be null) is not used by this stand-in's toast. */
    public static void showcustomAlert(Context context, String message, Object listener) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
