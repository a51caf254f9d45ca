package unnamed;

import java.net.URLDecoder;

/**
 * Text checks.
 */
public final class StringCheckUtils {
    private StringCheckUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** True when the text holds no %-escapes left to decode. */
    public static boolean isDecoded(String text) {
        try {
            return text.equals(URLDecoder.decode(text, "UTF-8"));
        } catch (Exception e) {
            return false;
        }
    }
}
