/*
 * Shows a toast with a custom layout, an optional icon and a message, styled with the default
 * font. One static Toast is reused across calls, but each call inflates a new view. Duration and
 * gravity are set with fallbacks, and the toast is shown through VdsAgent.showToast.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

public class ToastUtils {
    private static Toast toast = null;

    /**
     * 封装吐司
     *
     * @param duration 0代表短时间  1代表长时间
     * @param gravity  0代表中间
     */
    public static void showToast(Context context, int imgId, CharSequence message, int duration, int gravity) {
        // The shared Toast keeps the context from the first call for all later calls.
        if (toast == null) {
            toast = new Toast(context);
        }

        View view = LayoutInflater.from(context).inflate(R.layout.common_lib_layout_toast, null, false);
        // Does nothing unless a default FontStyler has been set.
        FontUtils.applyDefaultFont(view);
        LinearLayout contentLayout = view.findViewById(ViewIds.layout_content);
        // An alpha of 250 out of 255 leaves the background nearly opaque.
        contentLayout.getBackground().setAlpha(250);
        ImageView imageView = view.findViewById(ViewIds.img);
        TextView textView = view.findViewById(ViewIds.txt_msg);

        // An imgId of zero or less hides the icon, and the short overload always passes 0.
        if (imgId > 0) {
            imageView.setImageResource(imgId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        textView.setText(message);
        toast.setView(view);
        // A duration of 0 falls back to LENGTH_SHORT, while 1 passes through as LENGTH_LONG.
        if (duration > 0) {
            toast.setDuration(duration);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        //居中
        if (gravity > 0) {
            // A positive Gravity value is used as given. Zero centres the toast with no offset.
            toast.setGravity(gravity, 0, 0);
        } else {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }

        VdsAgent.showToast(toast);
    }

    public static void showToast(Context context, CharSequence message, int duration) {
        // No icon and centred, with the caller's duration.
        showToast(context, 0, message, duration, 0);
    }
}
