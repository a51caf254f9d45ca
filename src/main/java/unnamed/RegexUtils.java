/*
 * Checks strings against regular expressions. A mobile number must be exactly 11 digits beginning
 * with 1.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexUtils {
    public static boolean isMobileNumber(String content) {
        // "13912345678" matches; spaces, a leading + or a 12th digit fail.
        String regex = "^[1]\\d{10}$"; // verification
        return matchesRegex(regex, content);
    }

    public static boolean matchesRegex(String regex, String content) {
        // Empty content is rejected before the whole-string match runs.
        return !StringCheckUtils.isEmpty((CharSequence) content) && Pattern.matches(regex, content);
    }
}
