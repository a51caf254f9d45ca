/*
 * Sends each non-empty message to OkHttp's platform log at INFO level with no throwable, and drops
 * null or empty messages.
 */
package unnamed;

import android.text.TextUtils;

import okhttp3.internal.platform.Platform;

final class DefaultLogger implements Logger {
  @Override public void log(String message) {
    if (TextUtils.isEmpty(message)) {
      return;
    }
    Platform.get().log(Platform.INFO, message, null);
  }
}
